package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Period

/**
 * What the date picker allows: [length] periods of [period] from today, with or without weekends,
 * and the day limits of one booking.
 */
data class CalendarSettings(
    val period: Period,
    val length: Long,
    val weekendsEnabled: Boolean,
    val bookingPeriod: BookingPeriod,
    val halfDayEnabled: Boolean,
    val restricted: Boolean,
    val advanceWeeks: Int,
    val minBookingDays: Int,
    val maxBookingDays: Int,
)
