/*
 * Turns search inputs into Rx streams and applies loaded result pages to the create-booking
 * presenter's search state. The constructor's type code picks the behaviour for both apply and
 * accept, so one class serves as many different operator callbacks. As a Function, each type casts
 * its input to a fixed shape and returns either a new ObservableSource built from
 * presenter.roomsObservable or a transformed value. As a Consumer, it merges a delivered page of
 * rooms into the current SearchResultViewState and re-renders it. Inputs of the wrong shape for a
 * type fail with a ClassCastException.
 */
package app.search

import com.ixrania.condeco.domain.Model.Quadruple
import com.google.common.base.Optional
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.model.Defaults
import app.model.Floor2
import app.model.Preferences
import app.model.Room
import app.model.RoomUnavailabilities
import app.booking2.ServiceModule
import java.util.Date

class BookingFunction(val presenter: CreateBookingPresenter,
    val type: Int
) : Function<Any, Any>, Consumer<Any> {

    /**
     * Types 0 and 6 load rooms, 2, 3 and 8 pair settings, 4 sorts floors, 5 and 9+ handle the
     * default floor, 1 gives the session stream and 7 runs a workspace search.
     */
    override fun apply(o: Any): Any {
        return when (type) {
            0 -> loadRooms(o as Triple<Collection<*>, Int, Int>)
            1 -> {
                o as Preferences
                (presenter.injectorProvider as ServiceModule).sessionObservable()
            }
            2 -> mapSettings(o as Optional<*>)
            3 -> mapSettings(o as Optional<*>)
            4 -> {
                val floors = o as Collection<Floor2>
                floors.sortedWith(FunctionComparator(SlotComparator(presenter, 0) as kotlin.jvm.functions.Function2<Any, Any, Int>, 1))
            }
            5 -> {
                val (floors, state) = o as Pair<List<Floor2>, SearchResultViewState>
                // Expects a non-empty list, since floors[0] throws on an empty one; when the first
                // floor equals the default floor built from Defaults.minFloor, the floors are
                // dropped and only the state is kept.
                if (floors[0] == Floor2.withName(Defaults.minFloor, presenter.context.getString(2131951661))) {
                    Pair(emptyList<Floor2>(), state)
                } else Pair(floors, state)
            }
            6 -> loadRooms(o as Triple<Collection<*>, Int, Int>)
            7 -> {
                val (floors, state) = o as Pair<List<Floor2>, SearchResultViewState>
                // A start time that is not after now is moved to now; the results go through a
                // type-6 instance, so they reach loadRooms and AvailabilityTransform.
                presenter.analytics.searchWorkspaces(if (!state.from.after(Date())) Date() else state.from, state.to, state.country,
                        listOf(state.location), floors, state.attributes, state.attendees, 1, state.wsTypes)
                        .flatMap(BookingFunction(presenter, 6) as Function<Any, ObservableSource<*>>)
            }
            8 -> mapSettings(o as Optional<*>)
            else -> {
                val (query, rooms, unavailabilities, floor) =
                        o as Quadruple<String, Collection<Room>, Collection<RoomUnavailabilities>, Floor2>
                // The default floor matches every floor, so the lists pass through unfiltered.
                if (floor == Floor2.withName(Defaults.minFloor, presenter.context.getString(2131951661))) {
                    Quadruple(query, rooms, unavailabilities, floor)
                } else {
                    // Keep only the rooms and unavailabilities located on the selected floor
                    Quadruple(query, rooms.filter { it.floor.id == floor.id },
                            unavailabilities.filter { it.room?.floor?.id == floor.id }, floor)
                }
            }
        }
    }

    override fun accept(o: Any) {
        val (rooms, unavailabilityList, _, roomsFound) = o as Quadruple<List<Room>, List<RoomUnavailabilities>, Any?, Int>
        presenter.loadSubscription.set(null)
        val state = presenter.viewState as? SearchResultViewState
        if (state != null) {
            val filteredRoomSet = state.filteredRooms.toMutableSet()
            val allRoomSet = state.foundRooms.toMutableSet()
            val availabilitySet = state.filteredAvailabilities.toMutableSet()
            // Append the newly loaded page without duplicating already known entries
            val filteredRooms = (filteredRoomSet + rooms).distinctBy { it.id }
            val allRooms = (allRoomSet + rooms).distinctBy { it.id }
            // Availabilities are de-duplicated by roomId, so only one entry per room is kept.
            val filteredAvailabilities = (availabilitySet + unavailabilityList).distinctBy { it.roomId }
            // The page is set to this instance's type, and isSearching is always false after a
            // page arrives.
            val newViewState = state.copy(foundRooms = allRooms, filteredRooms = filteredRooms,
                    filteredAvailabilities = filteredAvailabilities, page = type, isSearching = false,
                    totalRoomCount = roomsFound)
            presenter.viewState = newViewState
            presenter.renderSearchResults(newViewState)
        }
    }

    /**
     * Type 0 passes the page size on to AvailabilityMapper; any other type uses
     * AvailabilityTransform, drops the size and treats the collection as rooms.
     */
    fun loadRooms(triple: Triple<Collection<*>, Int, Int>): ObservableSource<*> {
        return when (type) {
            0 -> {
                val (unavailabilities, page, pageSize) = triple
                presenter.roomsObservable.flatMap(AvailabilityMapper(presenter, unavailabilities, page, pageSize) as Function<Any, ObservableSource<*>>)
            }
            else -> {
                val (unavailabilities, page, _) = triple
                presenter.roomsObservable.flatMap(AvailabilityTransform(presenter, unavailabilities as Collection<Room>, page) as Function<Any, ObservableSource<*>>)
            }
        }
    }

    /**
     * Types 2, 3 and everything else map to SettingsPairFunction types 0, 1 and 2.
     */
    fun mapSettings(settings: Optional<*>): ObservableSource<*> {
        return when (type) {
            2 -> presenter.roomsObservable.map(SettingsPairFunction(settings, 0))
            3 -> presenter.roomsObservable.map(SettingsPairFunction(settings, 1))
            else -> presenter.roomsObservable.map(SettingsPairFunction(settings, 2))
        }
    }
}
