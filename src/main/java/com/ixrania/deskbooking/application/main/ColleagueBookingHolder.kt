package com.ixrania.deskbooking.application.main

/**
 * The workspace search screen's dialogue listener (DialogueResultHandler of kind 1, which
 * FragmentSearchWorkspace registers), under the name its colleague search looks it up by.
 */
typealias ColleagueBookingHolder = DialogueResultHandler
