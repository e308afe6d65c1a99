package app.search

import app.booking2.ServiceModule
import app.desk.floorplan.DeskViewState
import app.model.Room
import app.model.SampleData
import app.session.BookingRepository
import com.ixrania.condeco.domain.Floor
import org.threeten.bp.LocalDate
import app.model.RoomInfo
import app.prefs.AppPreferences
import app.ui.listeners.BookingEditPresenter
import app.ui.listeners.BookingParameters
import com.google.common.base.Optional
import com.ixrania.condeco.domain.Model
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.ObservableSource
import app.booking3.BookingsInteractor
import app.booking3.Page
import java.util.Date

/**
 * Merged step of several streams: kind picks the branch, and first, second and third hold that
 * branch's arguments in the order its casts expect.
 */
class DeskBookingOperations(val kind: Int, val first: Any?, val second: Any?, val third: Any?) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = when (kind) {
        // Room search (MultiStepFunction 0): the page's rooms with their availability, sorted as the
        // stored preferences ask (SortedDeskLoader), as RoomSearchConsumer takes them.
        0 -> {
            val presenter = first as CreateBookingPresenter
            val (rooms, availableCount, totalCount) = t as Page<Room>
            presenter.roomsObservable.flatMap(
                SortedDeskLoader(second as BookingsInteractor, rooms, third as Date, availableCount, totalCount, presenter) as Function<Any, ObservableSource<SearchViewOptions>>
            )
        }
        // Edit booking load: the stored favourite rooms tell whether the booked room is one of them.
        2 -> {
            val parameters = first as BookingParameters
            val booking = parameters.booking
            val key = booking.floor.id + "_" + booking.roomId
            val favoured = (t as Collection<Room>).any { it.id == key }
            Model.Quadruple(parameters, second as Collection<*>, third as String, favoured)
        }
        // Room details for the edit-booking screen: the stored details, else loaded from the server.
        3 -> {
            val roomInfo = first as Optional<RoomInfo>
            val presenter = second as BookingEditPresenter
            val room = third as Room
            val preferences = t as AppPreferences
            if (roomInfo.isPresent) {
                Observable.just(Model.Quadruple(preferences.serverUrl, roomInfo.get(), true, preferences.userEmail))
            } else {
                AvailabilityLoader(room, preferences, true, 0)
                    .loadBookings((presenter.injector as ServiceModule).createBookingRepository())
            }
        }
        // Desk plan floor change (SelectionListener): the chosen floor's plan for the state's days,
        // with the state's floors, as DeskBookingConsumer's else branch takes them.
        9 -> {
            val state = second as DeskViewState
            val floor = third as Floor
            val dates = state.selectedSlots.map { it.date }.ifEmpty { listOf(LocalDate.now()) }
            (t as BookingRepository).findFreeDesks(floor, dates)
                .defaultIfEmpty(SampleData.emptyArea)
                .map { Pair(state.floors.toList(), it) }
        }
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
