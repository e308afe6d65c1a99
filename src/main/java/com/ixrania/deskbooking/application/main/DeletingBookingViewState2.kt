/*
 * View state that carries the booking being deleted. Equality and hash depend only on booking, so
 * two instances holding equal bookings compare equal.
 */
package com.ixrania.deskbooking.application.main

import app.model.Booking
import app.ui.state.ViewState

class DeletingBookingViewState2(val booking: Booking) : ViewState {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeletingBookingViewState2) return false

        if (booking != other.booking) return false

        return true
    }

    override fun hashCode(): Int {
        return booking.hashCode()
    }

    override fun toString(): String {
        return "DeletingBookingViewState(booking=$booking)"
    }


}
