package app.search

import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking

/** The create-booking screen's handler for its choice lists: callers reach the screen through [fragment]. */
class RoomFloorPickerListener(val fragment: FragmentCreateBooking)
