/*
 * Wraps one RoomBooking as a screen marker. Equality and hash depend only on that booking, and
 * toString prints under the label PopUPViewState.
 */
package com.ixrania.deskbooking.application.main

import app.model.RoomBooking
import app.ui.state.ScreenMarker

class BookingPopUpViewState(
    val booking: RoomBooking
) : ScreenMarker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingPopUpViewState) return false

        if (booking != other.booking) return false

        return true
    }

    override fun hashCode(): Int {
        return booking.hashCode()
    }

    override fun toString(): String {
        return "PopUPViewState(booking=$booking)"
    }
}
