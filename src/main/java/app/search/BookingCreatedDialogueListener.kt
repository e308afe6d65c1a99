package app.search

import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking

/** The create-booking screen's handler for its room dialogues (meeting title, sort options, room choice): they reach the screen through [fragment]. */
class BookingCreatedDialogueListener(val fragment: FragmentCreateBooking)
