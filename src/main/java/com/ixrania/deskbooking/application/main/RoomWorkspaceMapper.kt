package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.model.WorkSpaceType
import combine.ListPairing
import handlers.RxCallbacks
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import mvp.WorkspaceSelected
import mvp.WorkspaceState
import streams.IterableStreams

/**
 * Builds the room availability map for the given rooms and filters room workspace states.
 */
class RoomWorkspaceMapper :
    Function<Triple<List<Any>, List<Any>, Map<Any, Any>>, Single<*>>,
    Predicate<WorkspaceState> {

    /**
     * Each room is mapped with the availability map and keyed by WorkspaceKeySelector, then paired
     * with the bookings. With toMap, a later room with a duplicate key replaces the earlier one.
     */
    override fun apply(rooms: Triple<List<Any>, List<Any>, Map<Any, Any>>): Single<*> {
        val (roomList, bookings, availability) = rooms
        return if (roomList.isNotEmpty()) {
            val roomMap = IterableStreams
                .toObservable(roomList)
                .map(RxCallbacks(availability, 2))
                .toMap(WorkspaceKeySelector)
            roomMap.map(ListPairing(1, bookings))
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
