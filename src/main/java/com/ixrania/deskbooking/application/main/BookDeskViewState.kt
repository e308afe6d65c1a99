package com.ixrania.deskbooking.application.main

import app.ui.state.BookingInfo
import app.ui.state.ViewState

/** Booking a desk for the booking's floor, with the desk system settings that apply to it. */
data class BookDeskViewState(
    val bookingInfo: BookingInfo,
    val deskBookingAllowed: Boolean,
    val isMultiDeskAllowed: Boolean,
    val canBookForOthers: Boolean
) : ViewState
