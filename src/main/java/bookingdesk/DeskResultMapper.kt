package bookingdesk

import app.model.Booking
import app.model.GroupDeskSettings
import app.ui.state.BookingInfo
import io.reactivex.rxjava3.functions.Function

/**
 * A booking with the desk settings of its group, as the bookings list shows it; kind 0 (the
 * bookings screen's lookup, BookingsCallback 1) has no floor plan, so the empty one stays.
 */
class DeskResultMapper(val booking: Booking, val kind: Int) : Function<Any, Any> {
    override fun apply(groupSettings: Any): Any = BookingInfo(booking, groupSettings as GroupDeskSettings)
}
