package editbooking

import app.model.AndroidPreferences
import app.session.RecordFetchSupplier
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Date
import state.AndroidRemote

/**
 * Takes the Pair of preferences and remote that the session stream emits and defers the
 * bookings request for the window from [startDate] to [endDate].
 */
class DateRangeFunction(val kind: Int, val startDate: Date, val endDate: Date) : Function<Any, Single<Any>> {

    override fun apply(t: Any): Single<Any> {
        val (prefs, remote) = t as Pair<*, *>
        return Single.defer(RecordFetchSupplier(remote as AndroidRemote, prefs as AndroidPreferences, startDate, endDate) as io.reactivex.rxjava3.functions.Supplier<Single<Any>>)
    }
}
