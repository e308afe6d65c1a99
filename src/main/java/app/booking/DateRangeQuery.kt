/*
 * Maps a W_2 to an Observable created from an f_2 with mode 2, that W_2, the stored start and end
 * dates and the repository.
 */
package app.booking

import androidx.fragment.app.f_2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.realm.W_2
import java.util.Date

class DateRangeQuery(
    val start: Date,
    val end: Date,
    val source: RoomBookingRepository
) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return Observable.create(
            f_2(2, t as W_2, start, end, source))
    }
}
