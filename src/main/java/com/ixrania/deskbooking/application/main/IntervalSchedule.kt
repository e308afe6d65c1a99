package com.ixrania.deskbooking.application.main

/**
 * The seven values of a who-is-in floor load: settings, floor plan, plan image, desks, the id the
 * desks are matched on, team records and whether the view was deleted, as BookingTeamsMapper and
 * DeskBookingFunction 6 put them together.
 */
typealias IntervalSchedule = SevenValueTuple<Any?, Any?, Any?, Any?, Any?, Any?, Any?>
