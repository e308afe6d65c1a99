/*
 * Runs one step of a booking flow as an RxJava flatMap function, where kind decides how the
 * upstream value is cast and which save runs. Kinds 0 and 1 expect a Room, 3 and 5 a Pair, and all
 * others a Boolean. The Pair path runs a preferences call first, then chains a new instance of
 * this class with kind 2 or 4, so steps nest.
 */
package app.booking3

import app.model.Preferences
import app.model.Room
import app.model.RoomBooking
import app.search.DeskBookingOperations
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Date
import java.util.concurrent.TimeUnit
import state.BookingRemote

class BookingStepFunction(
    val bookingRequest : RoomBooking,
    val bookingService : BookingsInteractor,
    val kind : Int) : Function<Any, ObservableSource<*>> {

    /**
     * Same as the primary constructor with the first two arguments swapped, so callers can pass
     * the interactor first.
     */
    constructor(bookingService : BookingsInteractor, bookingRequest: RoomBooking, kind : Int) : this(bookingRequest,bookingService, kind)

    /**
     * A wrong upstream type fails here with ClassCastException; the Pair cast only checks that the
     * value is a Pair, not what its elements are.
     */
    override fun apply(o: Any) : ObservableSource<*> =
        when (kind) {
            0 -> {
                sendBooking( (o as Room) )
            }
            1 -> {
                sendBooking( (o as Room) )
            }
            2 -> {
                scheduleBooking(o as Boolean)
            }
            3 -> {
                resolveBookingPair(o as Pair<Preferences, BookingRemote>)
            }
            4 -> {
                scheduleBooking(o as Boolean)
            }
            5 -> {
                resolveBookingPair(o as Pair<Preferences, BookingRemote>)
            }
            6 -> {
                scheduleBooking(o as Boolean)
            }
            else -> {
                scheduleBooking(o as Boolean)
            }
        }
    /**
     * Both branches save the unchanged bookingRequest and emit whatever the repository emits.
     */
    fun sendBooking(room: Room) : ObservableSource<*> {
        return when (kind) {
            0 -> bookingService.getBookingRepository().saveRoomBooking(bookingRequest)
            else -> bookingService.getBookingRepository().saveRoomBooking(bookingRequest)
        }
    }

    fun scheduleBooking(value : Boolean) : ObservableSource<*> {
        return when (kind) {
            2 -> {
                // round the current time up to the next quarter of an hour
                val half = TimeUnit.MINUTES.toMillis(15)
                val now = Date()
                // Rounds down to a multiple of 15 minutes of epoch milliseconds, then adds 15
                // minutes, so 10:07 gives 10:15 and exactly 10:15 gives 10:30.
                val nextHour = Date(((now.time / half) * half) + half)
                val booking = bookingRequest.copy(timeToUtc = nextHour, isEnded = true)
                // Emits the modified copy, not the repository's result.
                bookingService.getBookingRepository().saveRoomBooking(booking).map { booking }
            }
            4 -> {
                val booking = bookingRequest.copy(isRecurrence = false)
                // Waits 50 ms after each save emission, then passes it to DeskBookingOperations
                // with both the original and the modified request.
                bookingService.getBookingRepository().saveRoomBooking(booking)
                    .delay(50, TimeUnit.MILLISECONDS)
                    .flatMap(DeskBookingOperations(4, bookingService, bookingRequest, booking) as Function<Any, ObservableSource<Any>>)

            }
            6 -> {
                val booking = bookingRequest.copy(isRecurrence = false)
                // Unlike kind 4, emits the repository's own result, with no delay and no further
                // step.
                bookingService.getBookingRepository().saveRoomBooking(booking)
            }
            else -> bookingService.getBookingRepository().saveRoomBooking(bookingRequest).map { bookingRequest }
        }
    }

    /**
     * Kind 3 selects with presenter kind 0 and then saves via kind 2 (ended, next quarter
     * hour). Every other kind selects with presenter kind 1 and then runs kind 4.
     */
    fun resolveBookingPair(pair : Pair<Preferences,BookingRemote>) : ObservableSource<*> {
        return when (kind) {
            3 -> {
                val preferences = pair.first
                val remote = pair.second
                // The withPrefs stream feeds a kind 2 step, whose apply casts to Boolean, so that
                // stream must emit Booleans.
                BookingsInteractor.withPrefs(bookingService,
                        preferences, bookingService.context,
                        BookingActionCall(remote, bookingRequest, kind = 0))
                        .flatMap(BookingStepFunction(bookingRequest, bookingService, kind = 2))
            }
            else -> {
                val preferences = pair.first
                val remote = pair.second
                // The kind 4 step also casts to Boolean, and it adds the delayed
                // DeskBookingOperations stage.
                BookingsInteractor.withPrefs(bookingService,
                        preferences, bookingService.context,
                        BookingActionCall(remote, bookingRequest, kind = 1))
                        .flatMap(BookingStepFunction(bookingRequest, bookingService, kind = 4))

            }
        }
    }
}
