package app.search

import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking

/** The create-booking screen's handler for its search results: callers reach the screen through [fragment]. */
class BookingRoomsListener(val fragment: FragmentCreateBooking)
