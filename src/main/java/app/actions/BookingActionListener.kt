package app.actions

import android.net.Uri
import app.booking.model.BookingCellListener
import app.model.RoomBooking

/**
 * A booking card's actions as the bookings list hands them up to its host (BookingsListRouter
 * forwards each to the nearest listener of this type). It is the cards' callback
 * (BookingCellListener): each card action arrives under its name here.
 */
interface BookingActionListener : BookingCellListener {
    override fun checkIn(booking: RoomBooking) = onBookingCheckedIn(booking)

    override fun cancelBooking(booking: RoomBooking) = onBookingCancelled(booking)

    override fun openWayfinder(wayfinderUri: Uri) = onWayfinderOpened(wayfinderUri)

    override fun editBooking(booking: RoomBooking) = onBookingEdited(booking)

    override fun showMessage(message: String) = onMessageShown(message)

    override fun showGuestBooking(booking: RoomBooking) = onBookingShared(booking)

    override fun showCheckedOutBooking(booking: RoomBooking) = onBookingExtended(booking)

    override fun onBookingSelected(booking: RoomBooking) = onBookingReleased(booking)

    fun onBookingCheckedIn(booking: RoomBooking)

    fun onBookingCancelled(booking: RoomBooking)

    fun onWayfinderOpened(wayfinderUri: Uri)

    fun onBookingEdited(booking: RoomBooking)

    fun onMessageShown(message: String)

    fun onBookingShared(booking: RoomBooking)

    fun onBookingExtended(booking: RoomBooking)

    fun onBookingReleased(booking: RoomBooking)
}
