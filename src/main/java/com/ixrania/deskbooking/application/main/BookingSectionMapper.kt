/*
 * Turns an emitted booking result into display entries, picking a builder by mode and grouping:
 * mode 0 expects a pair of desk settings and colleague bookings, and any other mode expects a bare
 * settings list, where the ungrouped builder gets an empty colleague list. Every builder receives
 * the same multi-desk flag, empty-item flag and filter.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.model.WSType2
import app.ui.state.BookingDatesViewStateSettings

class BookingSectionMapper(val grouped: Boolean, val options: BookingDatesViewStateSettings, val showEmpty: Boolean, val filter: WSType2, val mode: Int) : Function<Any, Any> {
override fun apply(t: Any): Any {
    return with(t) {
        when(mode) {
            0 -> with(t as Pair<*, *>) { if (grouped) buildBookingEntries(first as List<DeskBookingSettings>, options.canBookMultipleDesks, second as List<ColleagueDeskBooking>, showEmpty, filter) else buildBookingEntriesSet(first as List<DeskBookingSettings>, options.canBookMultipleDesks, second as List<ColleagueDeskBooking>, showEmpty, filter) }
            else -> with(t as List<DeskBookingSettings>) { if (grouped) buildBookingEntriesNoTeamDays(this, options.canBookMultipleDesks, showEmpty, filter) else buildBookingEntriesSet(this, options.canBookMultipleDesks, emptyList(), showEmpty, filter) }
        }
    }
}
}
