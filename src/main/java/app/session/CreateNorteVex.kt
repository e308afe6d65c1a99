/*
 * Builds the Single for a CreateNorteVex call from a Pair of preferences and remote. It collects
 * the session guid, a date string, the other members' ids, the desk ids, the title, the
 * description, and the floor's location, number and group. These go with a Bearer token through
 * mobileApi.createMyNorteVex. The result and any error then pass through ApiErrorMapper instances
 * that share one map of these values.
 */
package app.session

import app.model.Desk
import app.model.Preferences
import app.prefs.AppPreferences
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.remote.okhttp3.ApiErrorMapper
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.JsonCreateNorteVex
import com.ixrania.condeco.remote.okhttp3.JsonCreateNorteVexRequest
import com.ixrania.condeco.remote.okhttp3.JsonCreateNorteVexResponse
import io.reactivex.rxjava3.core.SingleSource
import com.ixrania.condeco.remote.okhttp3.format
import io.reactivex.rxjava3.functions.Function
import kotlin.Pair
import org.threeten.bp.LocalDate
import state.AndroidRemote

class CreateNorteVex(
    val teamMembers: List<TeamMember>,
    val workspaces: List<Desk>,
    val floor: Floor,
    val title: String,
    val description: String,
    val selectedDate: LocalDate
) : Function<Any, Any> {

    override fun apply(p: Any): Any {
        // The casts require AppPreferences and the remote data source; any other input throws
        // ClassCastException.
        val (prefs, remote) = p as Pair<*, *>
        val settings = prefs as Preferences
        val api = remote as AndroidRemote
        val appPrefs = settings as AppPreferences
        val token = appPrefs.ssoToken?.accessToken
        val userId = appPrefs.sessionGuid
        // The signed-in user is left out, so members 5 and 9 with userId 9 send only [5].
        val memberIds = teamMembers.filter { it.userId != appPrefs.userId.toInt() }.map(TeamMember::userId)
        val resourceIds = workspaces.map(Desk::id)
        val dataSource = api as CondecoRemoteDataSource
        // Only the day is kept, with a fixed midnight UTC time appended.
        val teamDate = selectedDate.format("yyyy-MM-dd") + "T00:00:00Z"
        val request = JsonCreateNorteVexRequest(
            JsonCreateNorteVex(
                userId, teamDate, memberIds, resourceIds,
                title, description, floor.group.wsType.location.id, floor.floorNum, floor.group.id
            )
        )
        val headers = mapOf(
            "userlongId" to userId, "teamDate" to teamDate,
            "memberIds" to memberIds.toString(), "resourceIds" to resourceIds.toString(),
            "title" to title, "description" to description,
            "floorNumber" to floor.floorNum.toString(), "groupId" to floor.group.id.toString()
        )
        // With no access token, null is passed instead of a Bearer value.
        val bearer = if (token != null) "Bearer $token" else null
        val mapped = dataSource.mobileApi.createMyNorteVex(bearer, request).map(ApiErrorMapper<JsonCreateNorteVexResponse, Any>(headers, 6))
        return mapped.onErrorResumeNext(ApiErrorMapper<Throwable, SingleSource<Any>>(headers, 7))
    }
}
