/*
 * Maps one RxJava stream value by its kind code: kinds 1 and 3 treat the value as a
 * BookingsInteractor and return an update or cancel request, while every other kind treats it as a
 * RoomBooking and copies the parameters with it.
 */
package app.ui.listeners

import app.booking3.BookingsInteractor
import app.model.RoomBooking
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class BookingFetchMapper(val presenter: BookingParameters, val kind: Int) : Function<Any, Any> {

    override fun apply(o: Any): Any {
        when (kind) {
            1, 3 -> {
                val bookingInteractor = o as BookingsInteractor
                return fetchBookings(bookingInteractor)
            }
            else -> {
                val booking = o as RoomBooking
                return applyBooking(booking)
            }
        }
    }

    fun applyBooking(o: RoomBooking): BookingParameters {
        return presenter.copy(booking = o)
    }

    fun fetchBookings(interactor: BookingsInteractor): ObservableSource<Any> {
        return when (kind) {
            1 -> {
                // The follow-up mappers use kinds 0 and 2, and both go through applyBooking, so
                // the booking the interactor returns ends up in a copy of these parameters.
                interactor.updateBooking(presenter.booking).map(BookingFetchMapper(presenter, 0))
            }
            else -> interactor.cancelBooking(presenter.booking).map(BookingFetchMapper(presenter, 2))
        }
    }
}
