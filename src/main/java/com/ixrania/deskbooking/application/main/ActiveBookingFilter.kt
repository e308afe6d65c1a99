/*
 * Keeps only bookings whose userExtra is null and whose bookingId is nonzero, as an RxJava
 * function.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.model.Booking

object ActiveBookingFilter : Function<List<Booking>, List<Booking>> {
    override fun apply(bookings: List<Booking>): List<Booking> =
        bookings.filter { booking -> booking.userExtra == null && booking.bookingId != 0 }
}
