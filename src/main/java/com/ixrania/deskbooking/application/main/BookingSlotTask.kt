package com.ixrania.deskbooking.application.main

import app.databinding.BookingDetailBinding
import app.ui.state.BookingInfo

/**
 *  ADDS THE BOOKING MARKERS, THEN SHOWS THE BOOKED DESK OR, IF THE FLOOR PLAN LACKS IT, THE FALLBACK VIEW
 */
internal class BookingSlotTask(
    val self: FragmentTodayBookingsList,
    val viewBinding: BookingDetailBinding,
    val bookingInfo: BookingInfo,
    val sortedBookings: List<Any?>,
    val code: TodayFloorPlanImageListener,
) : Runnable {
    /**
     * MARKERS ARE ADDED AND THE LOADER REPOSITIONED FIRST, SO BOTH BRANCHES BELOW WORK ON A VIEW
     * THAT ALREADY HOLDS THE MARKERS.
     */
    override fun run() {
        self.addBookingMarkers(viewBinding, bookingInfo, sortedBookings)
        FragmentTodayBookingsList.repositionLoader(viewBinding)

        // THE FIRST COORDINATE WHOSE ID EQUALS THE BOOKED DESK ID IS USED. NULL MEANS THE FLOOR
        // PLAN HAS NO SUCH DESK.
        val forceShow =
            bookingInfo.floorPlan.coordinates.firstOrNull { it.id == bookingInfo.booking.deskId }

        if (forceShow != null) {
            FragmentTodayBookingsList.showLoaderAt(viewBinding, forceShow)
            FragmentTodayBookingsList.animateToPoint(viewBinding, forceShow)
        } else {
            FragmentTodayBookingsList.resetMarkers(viewBinding)
            FragmentTodayBookingsList.showFallbackView(viewBinding)
        }
    }
}
