package com.ixrania.deskbooking.application.main

import app.model.Booking
import app.ui.state.BookingInfo
import app.ui.state.ViewState

/** The today screen's state while a booking is updated: the booking, its details and its location. */
data class BookingUpdateState(
    val booking: Booking,
    val bookingInfoList: Collection<BookingInfo>,
    val locationId: Int
) : ViewState
