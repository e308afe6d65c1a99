/*
 * Turns stored preferences into a login-information request followed by a save. apply reads the
 * server URL, RTO flag and forms credentials from the preferences, builds a desk repository for
 * that URL, and calls getLoginInformation with a Bearer header. The response goes through
 * LoginInfoFlatMapper, then LoginInfoMapper, which gets a request map of token, language, time and
 * culture. The chain is then subscribed on the IO scheduler and flat-mapped into the Completable
 * that ResultMapper produces.
 */
package app.session

import app.booking2.ServiceModule
import app.ui.listeners.ResultMapper
import app.model.Preferences
import app.prefs.AppPreferences
import schedulers.IoScheduler
import com.ixrania.condeco.remote.okhttp3.JsonMapper
import com.ixrania.condeco.remote.okhttp3.LoginInfoFlatMapper
import com.ixrania.condeco.remote.okhttp3.LoginInfoMapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import java.util.Date
import java.util.LinkedHashMap
import java.util.TimeZone

internal class LoginInfoFetcher(
    private val owner: SessionManager,
    private val accessToken: String,
    private val token: String,
    private val timeZone: TimeZone,
    private val locale: String,
    private val forceRefresh: Boolean
) : Function<Any, Any> {

    /**
     * This is always false and only reaches LoginInfoMapper.
     */
    private val useFallback = false

    /**
     * Builds the login-information request for the server URL in preferences and returns the chain
     * ending in ResultMapper's login save.
     */
    override fun apply(o: Any): Any {
        // The input must be an AppPreferences instance, or the casts here and below throw.
        val prefs = o as Preferences
        val injector = owner.injector
        val appPrefs = prefs as AppPreferences
        val serverUrl = appPrefs.serverUrl
        val api = (injector as ServiceModule).provideMobileApi(serverUrl)
        val dataSource = (owner.injector as ServiceModule).createDeskRepository(api)
        val isRtoEnabled = appPrefs.isRtoEnabled
        val credentials = appPrefs.formsCredentials
        // LinkedHashMap keeps the insertion order token, languageId, currentDateTime,
        // currentCulture for whatever LoginInfoMapper does with the map.
        val map = LinkedHashMap<String, String>()
        map.put("token", token)
        map.put("languageId", "1")
        map.put("currentDateTime", JsonMapper.formatDate(Date(), timeZone))
        map.put("currentCulture", locale)

        val bearerToken = "Bearer $accessToken"
        // This formats a second Date rather than reusing the map's value, so the two timestamps
        // are taken moments apart.
        val currentDateTime = JsonMapper.formatDate(Date(), timeZone)
        val loginInformation = dataSource.mobileApi.getLoginInformation(bearerToken, token, 1, currentDateTime, locale)
        val objectSingle = LoginInfoFlatMapper(dataSource, 1)
        val mapped = loginInformation.flatMap(objectSingle)
        val loginInfoMapper = LoginInfoMapper(map, accessToken, useFallback, forceRefresh, dataSource, isRtoEnabled, credentials)
        // The request chain is subscribed on the IO scheduler before the login save is attached.
        val subscribed = mapped.map(loginInfoMapper).subscribeOn(IoScheduler.scheduler)
        val prefsFlow = ResultMapper(false, owner, appPrefs) as Function<Any, Completable>
        return subscribed.flatMapCompletable(prefsFlow)
    }
}
