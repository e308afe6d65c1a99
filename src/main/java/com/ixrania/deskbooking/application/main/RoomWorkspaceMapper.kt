package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.model.WorkSpaceType
import app.model.Booking
import app.model.FloorPlan
import app.model.SampleData
import app.ui.state.ColleagueBookingInfo
import com.ixrania.deskbooking.presenter.BookingInfoState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import com.ixrania.deskbooking.application.main.BaseViewState as WorkspaceState
import com.ixrania.deskbooking.application.main.WorSpaceTypeSelected as WorkspaceSelected

/**
 * Builds the room availability map for the given rooms and filters room workspace states.
 */
class RoomWorkspaceMapper :
    Function<Triple<List<Any>, List<Any>, Map<Any, Any>>, Single<*>>,
    Predicate<WorkspaceState> {

    /**
     * Each room is mapped with the availability map and keyed by its booking id, then paired
     * with the bookings. With toMap, a later room with a duplicate key replaces the earlier one.
     */
    override fun apply(rooms: Triple<List<Any>, List<Any>, Map<Any, Any>>): Single<*> {
        val (roomList, bookings, availability) = rooms
        return if (roomList.isNotEmpty()) {
            val roomMap = Observable
                .fromIterable(roomList)
                .map { ColleagueBookingInfo(it as Booking, (availability[it.floor] as Pair<*, *>?)?.second as FloorPlan? ?: SampleData.emptyArea, BookingInfoState.Pending, false) }
                .toMap(StateSettingsFunction.stateMapper)
            roomMap.map { Pair(it, bookings) }
        } else {
            // With no rooms, an empty map is paired with the bookings without building a stream.
            Single.just(
                Pair(emptyMap<Any, Any>(), bookings),
            )
        }
    }

    /**
     * Accepts only selected workspaces whose type is Room.
     */
    override fun test(state: WorkspaceState) =
        state is WorkspaceSelected && state.workSpaceType == WorkSpaceType.Room

    companion object {
        @JvmField
        val MAPPER = RoomWorkspaceMapper()

        @JvmField
        val ROOM_FILTER = RoomWorkspaceMapper()
    }
}
