package app.session

import app.booking3.BookingDataMapper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Date

class UserOfficeRecordsMapper(val service: ServiceLocator, val date: Date, val mode: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        val records = t as List<Any>
        // Mode 0 uses BookingDataMapper 2 with StateActionHandler 2, and every other mode uses 3 and
        // 6. Both fetch bookings from the same date.
        return when (mode) {
            0 -> ServiceLocator.repository(service).fetchBookingsFromDate(date).map(BookingDataMapper(2, records)).flatMap(StateActionHandler(service, 2) as Function<Any, Single<Any>>)
            else -> ServiceLocator.repository(service).fetchBookingsFromDate(date).map(BookingDataMapper(3, records)).flatMap(StateActionHandler(service, 6) as Function<Any, Single<Any>>)
        }
    }
}
