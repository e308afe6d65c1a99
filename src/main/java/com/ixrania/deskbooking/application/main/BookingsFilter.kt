/*
 * Keeps only bookings that have no userExtra and a nonzero bookingId, in their original order, as
 * an RxJava mapping function.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.model.Booking

object BookingsFilter : Function<List<Booking>, List<Booking>> {
    override fun apply(list: List<Booking>): List<Booking> {
        return list.filter { k ->
            k.userExtra == null && k.bookingId != 0
        }
    }
}
