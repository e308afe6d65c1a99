package app.booking.model

import android.net.Uri
import app.cells.base.CellCallback
import app.model.RoomBooking

/** A list's callback that booking cards (BookingCellFactory, BookingCellFactoryAlt) hand to their holders. */
interface BookingCellListener : CellCallback {
    fun showMessage(message: String)

    fun editBooking(booking: RoomBooking)

    fun cancelBooking(booking: RoomBooking)

    fun openWayfinder(wayfinderUri: Uri)

    fun showGuestBooking(booking: RoomBooking)

    fun showCheckedOutBooking(booking: RoomBooking)

    fun checkIn(booking: RoomBooking)

    fun onBookingSelected(booking: RoomBooking)
}
