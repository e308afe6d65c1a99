/*
 * Maps a Pair of Preferences and AndroidRemote to deferred work. Branch 0 gives a Completable from
 * SettingsSyncSupplier. Any other branch fetches records and passes them through
 * BookingReloadMapper with branch 1, which leads to PrefsReloadCallable kind 2.
 */
package app.session

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.model.Preferences
import io.reactivex.rxjava3.functions.Function
import java.util.Date
import state.AndroidRemote

class PairCompletableMapper(
        val startDate: Date?,
        val endDate: Date,
        val repository: BookingRepository,
        val branch: Int
) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        if (branch == 0) {
            val (prefs, remote) = value as Pair<*, *>
            // startDate fills the supplier's fromDate and endDate fills its startDate; only this
            // branch accepts a null startDate.
            val supplier = SettingsSyncSupplier(startDate, endDate, prefs as Preferences, remote as AndroidRemote, repository)
            return Completable.defer(supplier)
        }
        val (prefs, remote) = value as Pair<*, *>
        // startDate!! throws NullPointerException here when startDate is null.
        val supplier = RecordFetchSupplier(remote as AndroidRemote, prefs as Preferences, startDate!!, endDate)
        val single = Single.defer(supplier as io.reactivex.rxjava3.functions.Supplier<Single<Any>>)
        return single.flatMap(BookingReloadMapper(repository, startDate!!, prefs, 1) as Function<Any, Single<Any>>)
    }
}
