package app.filter

import app.model.NorteVexRecords
import app.prefs.AppPreferences
import app.session.BookingRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.threeten.bp.LocalDate
import state.AndroidRemote

/**
 * Today's team days of the signed-in user, requested with the session pair (preferences, remote)
 * and narrowed to group [groupId], location [pattern] and a title that holds [query], each only
 * where given; kind 6 is the only role.
 */
class FilterRequestFunction(
    val kind: Int,
    val groupId: Int?,
    val pattern: Int?,
    val query: String?,
    val repository: BookingRepository
) : Function<Any, Single<List<NorteVexRecords>>> {
    override fun apply(session: Any): Single<List<NorteVexRecords>> {
        val (preferences, remote) = session as Pair<*, *>
        val prefs = preferences as AppPreferences
        val today = LocalDate.now()
        return (remote as AndroidRemote).getAttendanceRecords(
            prefs.ssoToken?.accessToken, prefs.sessionGuid, today, today, 0, false, prefs.formsCredentials
        ).map { (_, teamDays, _) ->
            teamDays.filter {
                (groupId == null || it.norteVexSpaceGroup == groupId) &&
                    (pattern == null || it.norteVexLocation == pattern) &&
                    (query == null || it.norteVexTitle.contains(query, ignoreCase = true))
            }
        }
    }
}
