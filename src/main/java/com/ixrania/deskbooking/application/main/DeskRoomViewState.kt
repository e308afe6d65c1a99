/*
 * Holds an optional desk booking and an optional room booking as a screen marker state, with value
 * equality over both fields so that states holding equal bookings compare equal and hash alike.
 */
package com.ixrania.deskbooking.application.main

import app.model.Booking
import app.model.RoomBooking
import app.ui.state.ScreenMarker

class DeskRoomViewState(val deskBooking: Booking?,
                        val roomBooking: RoomBooking?) : ScreenMarker{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeskRoomViewState) return false

        if (deskBooking != other.deskBooking) return false
        if (roomBooking != other.roomBooking) return false

        return true
    }

    override fun hashCode(): Int {
        // A null booking hashes as 0, so a state with both bookings null hashes to 31 * 0 + 0 = 0.
        var result = deskBooking?.hashCode() ?: 0
        result = 31 * result + (roomBooking?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CameraPermissionViewState(deskBooking=$deskBooking, roomBooking=$roomBooking)"
    }
}
