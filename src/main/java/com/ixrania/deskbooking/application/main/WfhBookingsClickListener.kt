/*
 * Handles the two add-booking buttons of the work-from-home list: action 0 adds a booking for the
 * user and any other value adds one for a colleague, both delegated to the today bookings
 * presenter.
 */
package com.ixrania.deskbooking.application.main

import android.view.View
import utils.FragmentFinder

/**
 * Click handler for the booking buttons of the work-from-home bookings list.
 */
class WfhBookingsClickListener(
    val bookingsFragment: FragmentWFHBookings,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Searches from the parent fragment for the today bookings fragment; if none is
                // found, the click does nothing.
                val uniqueId = FragmentFinder.find(
                    FragmentTodayBookings::class,
                    listOf(bookingsFragment.parentFragment),
                ) as FragmentTodayBookings?
                if (uniqueId != null) {
                    (uniqueId.s.a() as AndroidTodayBookingPresenter).addBookingForYourself()
                }
            }

            else -> {
                val uniqueId = FragmentFinder.find(
                    FragmentTodayBookings::class,
                    listOf(bookingsFragment.parentFragment),
                ) as FragmentTodayBookings?
                if (uniqueId != null) {
                    (uniqueId.s.a() as AndroidTodayBookingPresenter).addBookingForColleague()
                }
            }
        }
    }
}
