/*
 * Narrows a list to its Booking elements that have no userExtra and whose floor's building allows
 * free booking. Elements of other types are dropped without error, and an empty list gives an
 * empty list.
 */
package app.colleagues

import app.model.Booking
import app.model.allowFreeBooking
import app.model.building
import io.reactivex.rxjava3.functions.Function

internal class FreeBookingsFilter : Function<Any, Any> {
    @Throws(Throwable::class)
    override fun apply(t: Any): Any =
        (t as List<*>)
            .filterIsInstance<Booking>()
            .filter { booking ->
                booking.userExtra == null &&
                    booking
                        .floor
                        .building
                        .allowFreeBooking
            }

    companion object {
        internal val instance: FreeBookingsFilter = FreeBookingsFilter()
    }
}
