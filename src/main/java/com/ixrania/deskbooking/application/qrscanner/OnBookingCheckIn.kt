package com.ixrania.deskbooking.application.qrscanner

import app.model.Booking
import app.model.RoomBooking
import app.ui.state.ScreenMarker

/**
 * Check-in request for a scanned booking.
 */
data class OnBookingCheckIn(
    val scannedId: String,
    val deskBooking: Booking,
    val roomBooking: RoomBooking,

    ) : ScreenMarker
