package app.session

import app.model.Preferences
import io.reactivex.rxjava3.functions.Function
import java.util.Date
import state.AndroidRemote

/**
 * Branch 0 syncs settings through SettingsSyncSupplier. Any other branch loads desk bookings and
 * reloads them with BookingReloadMapper branch 1.
 */
class PairCompletableMapper(
        val startDate: Date,
        val endDate: Date,
        val repository: BookingRepository,
        val branch: Int
) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        if (branch == 0) {
            val (prefs, remote) = value as Pair<*, *>
            // startDate becomes SettingsSyncSupplier's fromDate and endDate becomes its startDate.
            val supplier = SettingsSyncSupplier(startDate, endDate, prefs as Preferences, remote as AndroidRemote, repository)
            return io.reactivex.rxjava3.internal.operators.completable.c_2(0, supplier)
        }
        val (prefs, remote) = value as Pair<*, *>
        val supplier = AndroidDeskBookingsPresenter(remote as AndroidRemote, prefs as Preferences, startDate, endDate)
        val single = io.reactivex.rxjava3.internal.operators.single.b_2(0, supplier)
        return io.reactivex.rxjava3.internal.operators.single.f_2(
                single,
                BookingReloadMapper(repository, startDate, prefs, 1),
                0
        )
    }
}
