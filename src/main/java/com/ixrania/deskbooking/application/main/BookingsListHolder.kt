package com.ixrania.deskbooking.application.main

/**
 * The bookings screen's dialogue listener (DialogueResultHandler of kind 0, which FragmentBookings
 * registers), under the name its list and empty page look it up by.
 */
typealias BookingsListHolder = DialogueResultHandler
