package app.search

import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking

/** The create-booking screen's handler for its floor and attribute choices: the dialogues reach the screen through [fragment]. */
class AttributeFloorSelectListener(val fragment: FragmentCreateBooking)
