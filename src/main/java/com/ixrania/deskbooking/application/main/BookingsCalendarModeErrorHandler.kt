/*
 * Rx error consumer for the bookings fragment: mode 0 clears the fragment's day job and logs the
 * failure, and any other mode clears the list disposable without logging.
 */
package com.ixrania.deskbooking.application.main

import analytics.logError
import io.reactivex.rxjava3.functions.Consumer

class BookingsCalendarModeErrorHandler(
    val fragment: FragmentBookingsList,
    val mode: Int,
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        when (mode) {
            0 -> {
                fragment.dayJob.value.replace(null)
                logError("FragmentBookings", "Failed to update calendar mode", t)
            }
            else -> fragment.listDisposable().replace(null)
        }
    }

}
