/*
 * BookingEditPresenter's booking inputs; many of its methods return early while these are unset.
 */
package app.ui.listeners

import app.booking2.BookingFeatures
import app.model.RoomBooking

data class BookingParameters(
    val booking: RoomBooking,
    val defaultDurationMin: Int,
    val features: BookingFeatures,
    val userEmail: String)
