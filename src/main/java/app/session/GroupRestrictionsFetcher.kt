/*
 * Fetches group settings with restrictions for one booking user, one location and a set of groups,
 * taking Preferences and AndroidRemote from an upstream Pair. Tokens come from the preferences,
 * and the call goes through the mobile API. Both the response and any error go to
 * ApiResponseMapper with the same request map.
 */
package app.session

import io.reactivex.rxjava3.core.MaybeSource
import app.model.Preferences
import app.prefs.AppPreferences
import com.ixrania.condeco.remote.okhttp3.ApiResponseMapper
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.JsonGroupRestrictionsResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import state.AndroidRemote

class GroupRestrictionsFetcher(
        val bookingUserId: Int,
        val locationId: Int,
        val groupIds: List<Int>
) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        val pair = value as Pair<*, *>
        val prefs = pair.first as Preferences
        val remote = pair.second as AndroidRemote
        val semanticPrefs = prefs as AppPreferences
        val accessToken = semanticPrefs.ssoToken?.accessToken
        val sessionToken = semanticPrefs.sessionGuid
        val remoteDataSource = remote as CondecoRemoteDataSource
        // For groupIds [3, 7] this gives 3,7 with no spaces.
        val joinedGroupIds = groupIds.joinToString(separator = ",", transform = { it.toString() })
        val request = linkedMapOf(
                "accessToken" to sessionToken,
                "bookingForUserId" to bookingUserId.toString(),
                "locationId" to locationId.toString(),
                "groupIds" to groupIds.toString(),
        )
        // With no SSO token the header is null rather than a bare Bearer prefix.
        val bearer = accessToken?.let { "Bearer $it" }
        val response: Single<JsonGroupRestrictionsResponse> = remoteDataSource.mobileApi
                .getGroupSettingsWithRestrictions(bearer, sessionToken, bookingUserId, locationId, joinedGroupIds)
        val mapped = response.flatMapMaybe(ApiResponseMapper<JsonGroupRestrictionsResponse, MaybeSource<Any>>(request, 16))
        val resumed = mapped.onErrorResumeNext(ApiResponseMapper<Throwable, MaybeSource<Any>>(request, 17))
        // toSingle fails with NoSuchElementException if the mapped Maybe ends empty.
        return resumed.toSingle()
    }
}
