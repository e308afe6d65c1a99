package app.session

import app.model.AndroidPreferences
import app.prefs.AppPreferences
import state.AndroidRemote
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.formatDateOnly
import com.ixrania.condeco.remote.okhttp3.parseLocalDate
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Simple Supplier implementation used to fetch remote records.
 */
class RecordFetchSupplier private constructor(
    val kind: Int,
    val prefs: AndroidPreferences,
    val startDate: Date,
    val androidRemote: AndroidRemote,
    val argument: Any
) : Supplier<Any> {

    /**
     * Kind 0 fetches attendance records, and the repository travels in argument.
     */
    constructor(prefs: AndroidPreferences, startDate: Date, androidRemote: AndroidRemote, services: BookingRepository) :
            this(0, prefs, startDate, androidRemote, services)

    /**
     * Fetches the bookings between the start date and the given end date.
     */
    constructor(androidRemote: AndroidRemote, prefs: AndroidPreferences, startDate: Date, endDate: Date) :
            this(1, prefs, startDate, androidRemote, endDate)

    override fun get(): Any {
        return when (kind) {
            0 -> {
                val services = argument as BookingRepository

                val preferences = prefs as AppPreferences
                // When the feature is off, an empty list is returned and no network call is made.
                if (com.bumptech.glide.c_2.b(preferences.apiVersion).enabled) {
                    val zone = TimeZone.getDefault()
                    // Formatting and reparsing in the default zone cuts the time of day, leaving
                    // only the local date.
                    val fromDate = parseLocalDate(startDate.formatDateOnly(zone))
                    // Attendance records are fetched for the 35 days following the start date
                    val l = TimeUnit.DAYS.toMillis(35L) + startDate.time
                    // For example, a start of 1 March at 10:00 gives a range from 1 March to 5
                    // April.
                    val toDate = parseLocalDate(Date(l).formatDateOnly(zone))
                    val sessionToken = preferences.ssoToken
                    val feedbackToken = sessionToken?.accessToken
                    val sessionGuid = preferences.sessionGuid
                    val id = preferences.userId.toInt()
                    val formsLogin = preferences.isPasswordLessAuth()
                    val credentials = preferences.formsCredentials

                    val records = (androidRemote as CondecoRemoteDataSource).getAttendanceRecords(
                        feedbackToken, sessionGuid, fromDate, toDate, id,
                        formsLogin, credentials
                    )

                    // The fetched records are passed to RtoSyncFunction kind 0, which stores them
                    // and emits the office records.
                    records.flatMap(RtoSyncFunction(preferences, services, 0))
                } else {
                    Single.just(emptyList<Any>())
                }
            }

            else -> {
                // In kind 1, argument holds the end date given to the four-argument constructor.
                val endDate = argument as Date
                val preferences = prefs as AppPreferences
                val sessionToken = preferences.ssoToken
                val feedbackToken = sessionToken?.accessToken
                val sessionGuid = preferences.sessionGuid
                val settings = com.bumptech.glide.c_2.b(preferences.apiVersion)
                val formsLogin = preferences.isPasswordLessAuth()
                val credentials = preferences.formsCredentials

                (androidRemote as CondecoRemoteDataSource).listBookings(
                    feedbackToken,
                    sessionGuid,
                    startDate,
                    endDate,
                    settings.enabled,
                    formsLogin,
                    credentials,
                    true
                )
            }
        }
    }
}
