package app.session

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.util.Date

/**
 * Stores the BookingData that a refresh from [date] downloaded (SyncActionMapper kind 3) and
 * passes it on; kind 0 serves the current bookings, 1 the bookings of a chosen day.
 */
class BookingsRefresher(private val stateHolder: ServiceLocator, private val date: Date, private val kind: Int) :
    Function<Any, SingleSource<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(data: Any): SingleSource<Any> =
        SyncActionMapper(stateHolder.repository, 3).apply(data) as SingleSource<Any>
}
