/*
 * Runs one of two team requests against a session given as a pair of app preferences and the
 * remote data source. The stored SSO access token and the session guid are read from the
 * preferences on each call. Kind 6 collects the user ids of the team members in first and sends
 * them with the operation code in second, answering true once that call completes. Any other kind
 * loads the colleague bookings of user third between the dates first and second. The reply and any
 * failure both go to ApiResponseMapper with the request's parameter map.
 */
package com.ixrania.condeco.remote.okhttp3

import app.prefs.AppPreferences
import com.ixrania.condeco.domain.TeamMember
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/**
 * Team requests on the session pair (preferences, remote); kind selects one: 6 sends the ids of
 * the team members in [first] with the operation code [second], 5 loads the bookings of user
 * [third] from [first] to [second].
 */
class BookingRepositoryTest2(val first: Any, val second: Any, val third: Any, val kind: Int) : Function<Any, Single<Any>> {
    override fun apply(session: Any): Single<Any> {
        val (preferences, remote) = session as Pair<*, *>
        val appPrefs = preferences as AppPreferences
        // With no stored SSO token this is null, and the bookings call then gets a null bearer
        // value.
        val accessToken = appPrefs.ssoToken?.accessToken
        val sessionGuid = appPrefs.sessionGuid
        val dataSource = remote as CondecoRemoteDataSource
        return when (kind) {
            6 -> {
                // Every element must be a TeamMember, or the cast throws ClassCastException.
                val userIds = (first as Iterable<*>).map { (it as TeamMember).userId }
                dataSource.teamMemberOperation(accessToken, sessionGuid, ArrayList(userIds), second as Int)
                    .toSingleDefault(true)
            }
            else -> {
                // The English locale fixes the digits and separators: 5 March 2021 gives
                // "05/03/2021".
                val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH)
                val startDate = (first as LocalDate).format(formatter)
                val endDate = (second as LocalDate).format(formatter)
                val userId = third as Int
                // The LinkedHashMap keeps the parameters in the order they are put in.
                val params = LinkedHashMap<String, String>()
                params["accessToken"] = sessionGuid
                params["startDate"] = startDate
                params["endDate"] = endDate
                params["timeZoneID"] = "%22%22"
                params["userID"] = userId.toString()
                dataSource.mobileApi.getColleagueBookings(accessToken?.let { "Bearer $it" }, sessionGuid, startDate, endDate, "%22%22", userId)
                    .map(ApiResponseMapper<JsonBookingsResponse, Any>(params, 13))
                    .onErrorResumeNext(ApiResponseMapper<Throwable, Single<Any>>(params, 14))
            }
        }
    }
}
