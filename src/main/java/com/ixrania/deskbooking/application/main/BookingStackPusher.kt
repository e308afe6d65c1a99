package com.ixrania.deskbooking.application.main

import app.model.Booking

class BookingStackPusher(val fragment: FragmentTodayBookings) {
    operator fun invoke(
        booking: Booking,
        bookingInfoList: Collection<BookingInfo>,
        colleagues: Int
    ) {
        // Pushes a BookingUpdateState and shows the top of the stack. While a booking request is
        // running, the call does nothing.
        val presenter = fragment.presenterHolder.providePresenter() as TodayBookingsPresenter
        if (!presenter.bookingRequest.isRunning()) {
            val viewStates = presenter.viewStates
            viewStates.push(
                BookingUpdateState(
                    booking,
                    bookingInfoList,
                    colleagues
                )
            )
            presenter.showViewState(viewStates.peek())
        }
    }
}
