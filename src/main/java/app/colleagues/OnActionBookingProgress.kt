/*
 * View state that carries only the selected booking.
 */
package app.colleagues

import app.model.Booking

data class OnActionBookingProgress(
    val selectedBooking: Booking,
) : ColleaguesViewState()
