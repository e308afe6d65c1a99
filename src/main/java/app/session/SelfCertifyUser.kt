/*
 * Builds a Completable that posts a self-certification flag for a location and then runs
 * SelfCertificationSaver with the same flag and the preferences. The input Pair supplies the
 * preferences and the remote. The session guid goes into the request, and the access token becomes
 * a Bearer value. The response and any error each pass through an ApiErrorMapper that is given one
 * shared parameter map.
 */
package app.session

import app.model.Preferences
import app.prefs.AppPreferences
import com.ixrania.condeco.remote.okhttp3.ApiErrorMapper
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.JsonCallResponse
import com.ixrania.condeco.remote.okhttp3.JsonSelfCertifyUserRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import kotlin.Pair
import state.AndroidRemote

class SelfCertifyUser(val selfCertified: Boolean, val locationId: Int) : Function<Any, Any> {

    override fun apply(p: Any): Any {
        val (prefs, remote) = p as Pair<*, *>
        val settings = prefs as Preferences
        val api = remote as AndroidRemote
        val androidSettings = settings as AppPreferences
        val token = androidSettings.ssoToken?.accessToken
        val sessionId = androidSettings.sessionGuid
        val dataSource = api as CondecoRemoteDataSource
        val request = JsonSelfCertifyUserRequest(sessionId, selfCertified, locationId)
        val params = mapOf("accessToken" to sessionId, "selfCertified" to selfCertified.toString(), "locationID" to locationId.toString())
        // Null is passed when no access token exists.
        val bearer = if (token != null) "Bearer $token" else null
        val response = dataSource.mobileApi.selfCertifyUser(bearer, request)
        val flatMapped = response.flatMapCompletable(ApiErrorMapper<JsonCallResponse, Completable>(params, 4))
        val completable: Completable = flatMapped.onErrorResumeNext(ApiErrorMapper<Throwable, Completable>(params, 5))
        // andThen subscribes to the saver only after the call path completes, so a failure left by
        // the error mapper skips it.
        return completable.andThen(Completable.fromCallable(SelfCertificationSaver(selfCertified, androidSettings)))
    }
}
