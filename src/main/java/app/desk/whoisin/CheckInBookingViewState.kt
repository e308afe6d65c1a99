/*
 * Screen marker for the view stack that carries one booking, compared by value.
 */
package app.desk.whoisin

import app.model.Booking
import app.ui.state.ScreenMarker

data class CheckInBookingViewState(val booking: Booking) : ScreenMarker
