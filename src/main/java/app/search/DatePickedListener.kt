package app.search

import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking

/** The create-booking screen's handler for its date and time pickers: the pickers reach the screen through [fragment]. */
class DatePickedListener(val fragment: FragmentCreateBooking)
