/*
 * Builds the save request for an edited booking. Kinds other than 0 and 1 receive an optional
 * room; when the room is present, they check the attendee count against its capacity and show
 * progress. In both cases they then flatMap the cached interactor stream into kind 0 or kind 1.
 * saveBooking confirms a booking built from presenter overrides layered over the original booking.
 */
package app.ui.listeners

import app.booking3.BookingsInteractor
import app.model.Room
import com.ixrania.condeco.R
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.google.common.base.Optional
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class BookingSaveFunction(val presenter: BookingEditPresenter, val state: BookingParameters, val kind: Int) : Function<Any, ObservableSource<Any>> {

    override fun apply(o: Any): ObservableSource<Any> {
        when (kind) {
            0, 1 -> {
                return saveBooking(o as BookingsInteractor)
            }
            else -> {
                o as Optional<*>
                if (o.isPresent) {
                    val maxSlots = o.get() as Room
                    val attendeeCount = presenter.attendeeCount
                    // The throw happens inside the stream, so it is delivered as an error instead
                    // of a save; for example, 12 attendees for a capacity of 10 fails.
                    if (attendeeCount > maxSlots.capacity) throw IllegalStateException(presenter.appContext.getString(2131952776, maxSlots.capacity, presenter.attendeeCount))
                    (presenter.view as FragmentViewEditBooking?)?.showProgress(presenter.appContext.getString(R.string.str_saving), true)
                    return presenter.cachedBookingStream.flatMap(BookingSaveFunction(presenter, state, 0))
                }
                // With no room present, there is no capacity check and no progress is shown before
                // saving.
                return presenter.cachedBookingStream.flatMap(BookingSaveFunction(presenter, state, 1))
            }
        }
    }

    fun saveBooking(interactor: BookingsInteractor): ObservableSource<Any> {
        val timeFrom = presenter.defaultFrom ?: state.booking.timeFromUtc
        val timeTo = presenter.defaultTo ?: state.booking.timeToUtc
        // A count of zero or below falls back to the booking's own number of attendees.
        val numAttending = presenter.attendeeCount.let { if (it > 0) it else state.booking.numAttending }
        val meetingTitle = presenter.titleOverride?.toString() ?: state.booking.meetingTitle
        var roomId = -1
        val selectedRoom = presenter.selectedRoom
        if (selectedRoom != null) {
            // Room id taken from the last part of the compound key; stays -1 when it can't be parsed
            try {
                // For example, "7_12" gives 12; when no room is selected, the booking's own room
                // id is used instead.
                roomId = selectedRoom.id.split('_').last().toInt()
            } catch (e: Exception) {
            }
        } else {
            roomId = state.booking.roomId
        }
        val roomName = presenter.selectedRoom?.name ?: state.booking.roomName
        val floor = presenter.selectedRoom?.floor ?: state.booking.floor
        // The recurrence and multi-room flags are always cleared in the request.
        val bookingRequest = state.booking.copy(roomId = roomId, roomName = roomName, timeFromUtc = timeFrom, timeToUtc = timeTo, isRecurrence = false, isMultiRoom = false, floor = floor, meetingTitle = meetingTitle, numAttending = numAttending)
        // Kind 0 maps the response with kind 4 and kind 1 with kind 5, and both reach
        // applyBooking, which copies the state with the returned booking.
        return interactor.confirmBooking(bookingRequest).map(BookingFetchMapper(state, if (kind == 0) 4 else 5))
    }
}
