package com.ixrania.deskbooking.application.main

import app.model.Booking
import app.ui.state.BookingInfo

class BookingStackPusher(val fragment: FragmentTodayBookings) {
    fun pushBooking(
        booking: Booking,
        bookingInfoList: Collection<BookingInfo>,
        locationId: Int
    ) {
        // Pushes a SelfCertificationViewState and shows the top of the stack. While a booking request is
        // running, the call does nothing.
        val presenter = fragment.s.a() as AndroidTodayBookingPresenter
        if (!presenter.bookingRequest.isRunning) {
            val viewStates = presenter.viewStates
            viewStates.push(
                SelfCertificationViewState(
                    booking,
                    bookingInfoList,
                    locationId
                )
            )
            presenter.showViewState(viewStates.peek())
        }
    }
}
