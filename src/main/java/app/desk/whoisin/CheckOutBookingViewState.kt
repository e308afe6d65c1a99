/*
 * Carries one booking; BookingErrorAction pops it from the stack top for any non-zero id.
 */
package app.desk.whoisin

import app.model.Booking
import app.ui.state.ScreenMarker

data class CheckOutBookingViewState(val booking: Booking) : ScreenMarker
