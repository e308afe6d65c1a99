package app.search

import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking

/** The create-booking screen's handler for its room list: callers reach the screen through [fragment]. */
class BookingRoomsHandler(val fragment: FragmentCreateBooking)
