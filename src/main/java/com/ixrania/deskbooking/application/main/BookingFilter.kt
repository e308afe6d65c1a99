/*
 * Keeps only bookings with no userExtra and a nonzero bookingId; each element must be a Booking or
 * the cast throws.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.model.Booking

object BookingFilter : Function<List<*>, List<*>> {
    @Throws(Throwable::class)
    override fun apply(bookings: List<*>): List<*> {
        return bookings.filter { booking -> (booking as Booking).userExtra == null && booking.bookingId != 0 }
    }
}
