/*
 * Screen marker carrying one Booking, and data-class equality compares that booking.
 */
package com.ixrania.deskbooking.application.main

import app.model.Booking
import app.ui.state.ScreenMarker

data class ReleaseBookingViewState3(
    val booking: Booking
) : ScreenMarker
