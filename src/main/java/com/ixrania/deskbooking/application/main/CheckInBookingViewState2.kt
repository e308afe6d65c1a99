/*
 * Immutable view state that holds one booking for check-in.
 */
package com.ixrania.deskbooking.application.main

import app.model.Booking
import app.ui.state.ViewState

data class CheckInBookingViewState2(val booking: Booking) : ViewState {

    /**
     * The printed name leaves out the 2 suffix.
     */
    override fun toString(): String = "CheckInBookingViewState(booking=$booking)"
}
