package bookinginfo

import io.reactivex.rxjava3.functions.Function

/** The bookings' details, paired with what was loaded for their location. */
class BookingsInfoMapper(val kind: Int, val bookingsInfo: List<*>) : Function<Any, Pair<List<*>, Any>> {
    override fun apply(value: Any) = Pair(bookingsInfo, value)
}
