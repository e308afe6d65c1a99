/*
 * Keeps only the bookings whose userExtra is null, in their original order; an empty list gives an
 * empty list.
 */
package app.desk.whoisin

import app.model.Booking
import io.reactivex.rxjava3.functions.Function

object UnassignedBookingFilter : Function<List<Booking>, List<Booking>> {
    override fun apply(bookings: List<Booking>): List<Booking> {
        return bookings.filter { it.userExtra == null }
    }
}
