package app.interactor

import app.booking2.ServiceModule
import app.model.LoginWithMagicLink
import app.model.SystemInfo
import android.content.Context
import android.net.Uri
import app.prefs.AppPreferences
import app.session.SessionManager
import app.session.SessionRenewFunction
import com.ixrania.condeco.domain.InvalidUriException
import com.ixrania.condeco.domain.Model.SSOChallenge
import com.ixrania.condeco.domain.Model.SSOToken
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.remote.okhttp3.JsonLoginWithMagicLink
import com.ixrania.condeco.remote.okhttp3.JsonSendMagicLinkEmail
import com.ixrania.condeco.remote.okhttp3.JsonSendMagicLinkResponse
import com.ixrania.condeco.remote.okhttp3.LoginWithMagicLinkMapper
import com.ixrania.condeco.remote.okhttp3.MobileApi
import com.ixrania.condeco.remote.okhttp3.SystemInfoMapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Locale
import java.util.TimeZone

/**
 * What the startup screens ask of the server and of the stored session: the server address in
 * the preferences ("server_url"), its system information, and the session a sign-in leaves
 * there.
 */
class StartupInteractor(private val module: ServiceModule) {

    private val sessions by lazy { SessionManager(module) }

    /**
     * The system information of the server last checked or loaded; it says which sign-in the
     * server wants.
     */
    @Volatile
    var systemInfo: SystemInfo? = null
        private set

    private fun session(): Single<AppPreferences> =
        module.sessionObservable().firstOrError().map { it as AppPreferences }

    private fun api(serverUrl: String): MobileApi = module.provideMobileApi(serverUrl)

    /** An address that can't be turned into an API fails as InvalidUriException before any request. */
    private fun fetchSystemInfo(serverUrl: String): Single<SystemInfo> =
        Single.defer { (try { api(serverUrl) } catch (e: Exception) { throw InvalidUriException(e) }).deskSystemInfo() }
            .map(SystemInfoMapper)
            .doOnSuccess { systemInfo = it }

    /** Emits the stored server address; "" while none is chosen. */
    fun observeServer(): Observable<String> =
        module.sessionObservable().map { (it as AppPreferences).serverUrl }

    fun hasSession(): Boolean = session().blockingGet().sessionGuid.isNotEmpty()

    /** Forgets the stored server before another one is checked. */
    fun clearServer() {
        val prefs = session().blockingGet()
        prefs.setString("server_url", "")
        prefs.applyChanges()
        systemInfo = null
    }

    /**
     * Asks the server at serverUrl for its system information and keeps what the app stores of it
     * (SessionManager.loginWithUri).
     */
    fun checkServer(serverUrl: String, host: String): Single<SystemInfo> =
        fetchServerInfo(module.context, serverUrl).map { (it as SystemInfo).also { info -> systemInfo = info } }

    /** Reloads the system information of the stored server. */
    fun loadConfiguration(serverUrl: String): Completable =
        fetchSystemInfo(serverUrl).ignoreElement()

    fun sendMagicLink(server: String, email: String): Single<JsonSendMagicLinkResponse> =
        session().flatMap { prefs ->
            api(server).sendMagicLink(JsonSendMagicLinkEmail(email, prefs.preferences.getString("key_uuid")))
        }

    /**
     * Exchanges the key of a magic link for a session. The uniqueKey names the device the link
     * was asked from.
     */
    fun validateMagicLink(server: String, uniqueKey: String, key: String): Single<LoginWithMagicLink> {
        // A '+' in the key arrives as a space once the link is decoded.
        val request = JsonLoginWithMagicLink(key.replace(" ", "+"))
        return Single.defer { api(server).loginWithMagicLink(request) }
            .map<Any> { it }
            .onErrorResumeNext { LoginWithMagicLinkMapper(request, 0).apply(it) as Single<Any> }
            .flatMap { LoginWithMagicLinkMapper(request, 1).apply(it) as Single<LoginWithMagicLink> }
    }

    /** Keeps the session a magic link gave. */
    fun saveSession(signIn: LoginWithMagicLink): Completable =
        session().map { prefs -> SessionRenewFunction(prefs, 0).apply(signIn) }.ignoreElement()

    /**
     * Exchanges the code of an SSO redirect at the identity provider that the stored challenge
     * names, and keeps the tokens. A challenge serves one redirect only.
     */
    fun requestOidcToken(server: String, ssoUri: Uri, redirectUri: String): Single<SSOToken> =
        session().flatMap { prefs ->
            val challenge = prefs.preferences.getSerializable("sso_challenge") as SSOChallenge?
                ?: throw IllegalStateException("SSO authentication is not expected")
            prefs.setSerializable("sso_challenge", null)
            prefs.applyChanges()
            val code = ssoUri.getQueryParameter("code")
                ?: throw ServerErrorException("Server hasn't returned code.", 0)
            module.provideSsoApi(challenge.authorityUrl)
                .swapTokens(challenge.clientId, "authorization_code", code, redirectUri)
                .map { tokens -> SessionRenewFunction(prefs, 1).apply(tokens) as SSOToken }
        }

    /** Gets a desk session for the SSO tokens and signs in with it. */
    fun completeSsoLogin(ssoUri: Uri, uri: String, token: SSOToken): Completable =
        sessions.loginWithSso(token, Locale.getDefault().toLanguageTag(), false, false)

    fun sessionObservable(): Observable<Any> = module.sessionObservable()

    /**
     * Signs in with a session the server already gave (a forms sign-in or a magic link): loads the
     * user's login information and settings under it and keeps them. deviceId is this device's id.
     */
    fun createSession(
        accessToken: String,
        sessionGuid: String,
        timeZone: TimeZone,
        deviceId: String,
        ignorePointQuestion: Boolean,
    ): Completable =
        sessions.loginWithSessionGuid(accessToken, sessionGuid, timeZone, Locale.getDefault().toLanguageTag(), ignorePointQuestion)

    /** Forgets the session, keeping the server. */
    fun clearSession() {
        val prefs = session().blockingGet()
        prefs.ssoToken = null
        prefs.setSessionGuid("")
        prefs.applyChanges()
    }

    /** Reads the server information of the server at uri. */
    fun fetchServerInfo(context: Context, uri: String): Single<*> = sessions.loginWithUri(context, uri)
}
