package com.ixrania.deskbooking.application.main

/**
 * The number of attendees that the user selected.
 */
data class AttendeesCount(val count: Int)
