package app.booking.model

import android.net.Uri
import app.model.RoomBooking

/**
 * What the bookings screen does for a booking card's actions; FragmentBookings hands out its
 * BookingActionHandler for this type.
 */
interface BookingActionListener {
    fun updateBookingState(booking: RoomBooking)

    fun showBookingStatus(booking: RoomBooking)

    fun showBookingForEdit(booking: RoomBooking)

    fun showErrorMessage(message: String)

    fun releaseBooking(booking: RoomBooking)

    fun cancelBooking(booking: RoomBooking)

    fun deleteBooking(booking: RoomBooking)

    fun openWayfinder(wayfinderUri: Uri)
}
