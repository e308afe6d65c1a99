package app.booking.model

import android.net.Uri
import app.model.RoomBooking

/**
 * What the bookings screen does for a booking card's actions; FragmentBookings hands out its
 * BookingActionHandler for this type, also as the list's action listener (app.actions), whose
 * actions land here: a check-in checks in (cancelBooking), a cancel asks first (updateBookingState),
 * a guest booking is released, a checked-out one checked out (deleteBooking), an edit opens the
 * booking's form (showBookingStatus), a tapped card shows its booking (showBookingForEdit).
 */
interface BookingActionListener : app.actions.BookingActionListener {
    override fun onBookingCheckedIn(booking: RoomBooking) = cancelBooking(booking)

    override fun onBookingCancelled(booking: RoomBooking) = updateBookingState(booking)

    override fun onWayfinderOpened(wayfinderUri: Uri) = openWayfinder(wayfinderUri)

    override fun onBookingEdited(booking: RoomBooking) = showBookingStatus(booking)

    override fun onMessageShown(message: String) = showErrorMessage(message)

    override fun onBookingShared(booking: RoomBooking) = releaseBooking(booking)

    override fun onBookingExtended(booking: RoomBooking) = deleteBooking(booking)

    override fun onBookingReleased(booking: RoomBooking) = showBookingForEdit(booking)

    fun updateBookingState(booking: RoomBooking)

    fun showBookingStatus(booking: RoomBooking)

    fun showBookingForEdit(booking: RoomBooking)

    fun showErrorMessage(message: String)

    fun releaseBooking(booking: RoomBooking)

    override fun cancelBooking(booking: RoomBooking)

    fun deleteBooking(booking: RoomBooking)

    override fun openWayfinder(wayfinderUri: Uri)
}
