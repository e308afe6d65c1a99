/*
 * UI event carrying the booking whose detail is requested.
 */
package app.ui.state

import app.model.Booking

data class OnBookingDetail(val booking: Booking) : UiEvent()
