/*
 * Carries one booking; BookingErrorAction pops it from the stack top when its id is 0.
 */
package app.desk.whoisin

import app.model.Booking
import app.ui.state.ScreenMarker

data class DeletingBookingViewState(val booking: Booking) : ScreenMarker
