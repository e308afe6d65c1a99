/*
 * Combines a fixed booking and floor plan with each emitted group desk setting into a BookingInfo,
 * for use as an RxJava map step.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.model.Booking
import app.model.FloorPlan
import app.model.GroupDeskSettings
import app.ui.state.BookingInfo

internal class GroupStateMapper(
    val booking: Booking?,
    val floorPlan: FloorPlan?,
    /** The bookings list the info is for: 0 today's, 1 the others. */
    val listType: Int = 0,
) : Function<GroupDeskSettings, BookingInfo> {

    fun toBookingInfo(groupSettings: GroupDeskSettings): BookingInfo {
        // Both values are nullable but forced non-null here, so a null one throws
        // NullPointerException on the first settings.
        return BookingInfo(booking!!, groupSettings, floorPlan!!)
    }

    override fun apply(groupSettings: GroupDeskSettings): BookingInfo = toBookingInfo(groupSettings)
}
