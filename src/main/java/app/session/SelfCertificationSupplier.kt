/*
 * Builds a self-certification content request each time get runs, using the SSO token and session
 * GUID read from the preferences at that moment, not when the supplier is built. The response goes
 * through SelfCertificationMapper, errors resume through SessionExpiryErrorMapper, and the result
 * is passed to NorteVexRequestFunction with the same page size.
 */
package app.session

import app.model.Preferences
import app.prefs.AppPreferences
import state.AndroidRemote
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.SelfCertificationMapper
import com.ixrania.condeco.remote.okhttp3.SessionExpiryErrorMapper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier

class SelfCertificationSupplier(private val prefs: Preferences, private val androidRemote: AndroidRemote, private val pageSize: Int, private val weakObj: BookingRepository) : Supplier<Single<*>> {

    override fun get(): Single<*> {
        val currentPrefs = prefs as AppPreferences
        val accessToken = currentPrefs.ssoToken?.accessToken
        val sessionGuid = currentPrefs.sessionGuid
        val remote = androidRemote as CondecoRemoteDataSource
        // Without a token null is passed, not a "Bearer " string with nothing after it.
        val bearer = if (accessToken != null) "Bearer $accessToken" else null

        return remote.mobileApi.getSelfCertificationContent(bearer, sessionGuid, pageSize)
                .map(SelfCertificationMapper)
                .onErrorResumeNext(SessionExpiryErrorMapper)
                .flatMap(NorteVexRequestFunction(weakObj, pageSize) as Function<Any, Single<Any>>)
    }

}
