/*
 * Routes booking-list callbacks: each override asks bookingsList.last for the listener type it
 * serves, casts the result to that type, and calls the same method on it with the same argument. A
 * null lookup result skips the call through the safe call, and a non-null result of another type
 * throws ClassCastException.
 */
package com.ixrania.deskbooking.application.main

import android.net.Uri
import app.actions.BookingActionListener
import app.cells.BookingListNavigator
import app.cells.BookingsListListener
import app.cells.BookingActionListener as DateSelectedListener
import app.cells.base.CellCallback
import app.fragments.last
import app.model.RoomBooking

/**
 * Keeps no state besides the fragment, so every callback repeats the lookup and reaches whatever
 * bookingsList.last returns at that moment.
 */
class BookingsListRouter(val bookingsList: FragmentBookingsList) :
    BookingsListListener,
    BookingListNavigator,
    BookingActionListener,
    DateSelectedListener,
    CellCallback {

    /**
     * DateSelectedListener is an import alias of app.cells.BookingActionListener, so this lookup
     * uses a different type from the booking overrides below, which use
     * app.actions.BookingActionListener.
     */
    override fun onDateSelected(date: String) {
        (bookingsList.last(DateSelectedListener::class) as DateSelectedListener?)?.onDateSelected(date)
    }

    override fun onBookingCheckedIn(booking: RoomBooking) {
        (bookingsList.last(BookingActionListener::class) as BookingActionListener?)?.onBookingCheckedIn(booking)
    }

    override fun onBookingCancelled(booking: RoomBooking) {
        (bookingsList.last(BookingActionListener::class) as BookingActionListener?)?.onBookingCancelled(booking)
    }

    override fun onWayfinderOpened(wayfinderUri: Uri) {
        (bookingsList.last(BookingActionListener::class) as BookingActionListener?)?.onWayfinderOpened(wayfinderUri)
    }

    override fun onBookingEdited(booking: RoomBooking) {
        (bookingsList.last(BookingActionListener::class) as BookingActionListener?)?.onBookingEdited(booking)
    }

    override fun onMessageShown(message: String) {
        (bookingsList.last(BookingActionListener::class) as BookingActionListener?)?.onMessageShown(message)
    }

    override fun onBookingShared(booking: RoomBooking) {
        (bookingsList.last(BookingActionListener::class) as BookingActionListener?)?.onBookingShared(booking)
    }

    override fun onBookingExtended(booking: RoomBooking) {
        (bookingsList.last(BookingActionListener::class) as BookingActionListener?)?.onBookingExtended(booking)
    }

    override fun onBookingReleased(booking: RoomBooking) {
        (bookingsList.last(BookingActionListener::class) as BookingActionListener?)?.onBookingReleased(booking)
    }

}
