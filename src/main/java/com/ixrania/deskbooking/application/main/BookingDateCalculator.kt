package com.ixrania.deskbooking.application.main

import app.model.Booking
import app.model.LocalDateSlot
import app.model.WSType2
import com.ixrania.condeco.domain.model.BookingType
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZoneId

/** The slots that the given bookings already take, whole days or the booked halves. */
object BookingDateCalculator {

    /** Each booking's day as one all-day slot. */
    fun fullDayBookings(bookings: List<*>, multipleDesks: Boolean, isWorkplace: Boolean, workspace: WSType2): Collection<LocalDateSlot> =
        bookings.filterIsInstance<Booking>().map { slotOf(it, BookingType.AllDay, multipleDesks || workspace.isWorkplace, isWorkplace) }

    /** Each booking's day in the half it books, the other bookings' slots added. */
    fun halfDayBookings(bookings: List<*>, multipleDesks: Boolean, others: List<*>, isWorkplace: Boolean, workspace: WSType2): Collection<LocalDateSlot> =
        (bookings + others).filterIsInstance<Booking>().map { slotOf(it, it.type, multipleDesks || workspace.isWorkplace, isWorkplace) }

    private fun slotOf(booking: Booking, type: BookingType, multipleDesks: Boolean, isWorkplace: Boolean) = LocalDateSlot(
        date = DateTimeUtils.toInstant(booking.start).atZone(ZoneId.systemDefault()).toLocalDate(),
        type = type,
        bookMultipleDeskAllowed = multipleDesks,
        isWorkplace = isWorkplace
    )
}
