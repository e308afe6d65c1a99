package com.ixrania.deskbooking.application.main

import app.model.Booking
import app.ui.state.ViewState

/**
 * View state wrapping one Booking. Two states are equal when their bookings are equal.
 */
data class ReleaseBookingViewState(val booking: Booking) : ViewState
