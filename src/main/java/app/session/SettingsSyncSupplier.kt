/*
 * Decides, each time get runs, whether to request attendance records and hand the result to
 * RtoSyncFunction with branch 1. Because both the check and the clock read happen inside get, a
 * deferred caller decides afresh on each subscription.
 */
package app.session

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Completable
import app.model.Preferences
import app.prefs.AppPreferences
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.formatDateOnly
import com.ixrania.condeco.remote.okhttp3.parseLocalDate
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import state.AndroidRemote

/**
 * Attendance records are requested only when the API version passes the range check and startDate
 * is under 35 days ahead. Otherwise a completed Completable is returned.
 */
class SettingsSyncSupplier(
        val fromDate: Date?,
        val startDate: Date,
        val prefs: Preferences,
        val remote: AndroidRemote,
        val repository: BookingRepository
) : Supplier<CompletableSource> {
    override fun get(): CompletableSource {
        val timezone = TimeZone.getDefault()
        // A null fromDate makes the range a single day, startDate to startDate.
        val fromDate = fromDate ?: startDate
        // Both dates are reduced to a calendar day in the device's default time zone. The
        // request's from day comes from startDate and its to day from fromDate.
        val fromDateStr = parseLocalDate(startDate.formatDateOnly(timezone))
        val toDateStr = parseLocalDate(fromDate.formatDateOnly(timezone))
        val semanticPrefs = prefs as AppPreferences
        if (com.bumptech.glide.c_2.b(semanticPrefs.apiVersion).isValidRange
                && startDate.before(Date(Date().time + TimeUnit.DAYS.toMillis(35)))) {
            val records = (remote as CondecoRemoteDataSource).getAttendanceRecords(
                    semanticPrefs.ssoToken?.accessToken,
                    semanticPrefs.sessionGuid,
                    fromDateStr,
                    toDateStr,
                    semanticPrefs.userId.toInt(),
                    semanticPrefs.isPasswordLessAuth(),
                    semanticPrefs.formsCredentials
            )
            return records.flatMapCompletable(RtoSyncFunction(semanticPrefs, repository, 1) as Function<Any, Completable>)
        }
        return Completable.complete()
    }
}
