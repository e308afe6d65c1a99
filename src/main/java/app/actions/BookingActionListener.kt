package app.actions

import android.net.Uri
import app.model.RoomBooking

/**
 * A booking card's actions as the bookings list hands them up to its host (BookingsListRouter
 * forwards each to the nearest listener of this type).
 */
interface BookingActionListener {
    fun onBookingCheckedIn(booking: RoomBooking)

    fun onBookingCancelled(booking: RoomBooking)

    fun onWayfinderOpened(wayfinderUri: Uri)

    fun onBookingEdited(booking: RoomBooking)

    fun onMessageShown(message: String)

    fun onBookingShared(booking: RoomBooking)

    fun onBookingExtended(booking: RoomBooking)

    fun onBookingReleased(booking: RoomBooking)
}
