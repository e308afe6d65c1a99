package app.booking

import app.model.Booking
import app.model.SampleData
import io.reactivex.rxjava3.functions.Function

/**
 * Carries the status of the stored match over to the fetched [booking] (kind 1); with no stored
 * match (the empty booking) the fetched booking is kept as it is.
 */
class BookingUpdater(val booking: Booking, val kind: Int) : Function<Any, Booking> {
    override fun apply(stored: Any): Booking =
        if (stored == SampleData.emptyDeskBooking) booking else booking.copy(status = (stored as Booking).status)
}
