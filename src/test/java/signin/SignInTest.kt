/*
 * Signs in against a DeskServer that is started fresh for each test, through the same mapper and
 * renew steps the app chains. The set-up installs the key store provider, starts the server,
 * trusts its root certificate, then builds a MobileApi for the server's URL and an AppPreferences.
 * signInWithKey turns a mailed key into a session, and the expired-session test then reads the
 * session guid from those preferences. The QR code test calls TokenRequestMapper directly and
 * never contacts the server.
 */
package signin

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.model.LoginWithMagicLink
import app.prefs.AppPreferences
import app.session.SessionRenewFunction
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.remote.okhttp3.JsonLoginWithMagicLink
import com.ixrania.condeco.remote.okhttp3.JsonSendMagicLinkEmail
import com.ixrania.condeco.remote.okhttp3.LoginWithMagicLinkMapper
import com.ixrania.condeco.remote.okhttp3.MobileApi
import com.ixrania.condeco.remote.okhttp3.SessionExpiryErrorMapper
import com.ixrania.condeco.remote.okhttp3.TokenRequestMapper
import config.DefaultApiProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.DeskServer
import server.ServerTrust

/** Sign-in jobs against the replacement server, through the steps the start screen's interactor joins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInTest {
    private val server = DeskServer()
    private lateinit var api: MobileApi
    private lateinit var prefs: AppPreferences

    @Before
    fun start() {
        keystore.AndroidKeyStoreProvider.install()
        val url = server.start()
        // Trusting the server's own root certificate lets the OkHttpClient built next accept the
        // server's HTTPS certificate.
        ServerTrust.trust(server.rootCertificate.certificate)
        api = DefaultApiProvider(OkHttpClient()).mobileApi(url)
        // The preferences sit on the Robolectric application context, and both signInWithKey and
        // the expired-session test read and write them.
        prefs = AppPreferences(ApplicationProvider.getApplicationContext())
    }

    /**
     * JUnit makes a new instance for each test, so each test stops its own server here.
     */
    @After
    fun stop() = server.stop()

    /** As StartupInteractor.validateMagicLink and saveSession: the link's key for a kept session. */
    private fun signInWithKey(key: String): LoginWithMagicLink {
        // The mapper receives the same request object that is sent, so it sees the key that was
        // used.
        val request = JsonLoginWithMagicLink(key)
        @Suppress("UNCHECKED_CAST")
        val signIn = api.loginWithMagicLink(request)
            .flatMap { LoginWithMagicLinkMapper(request, 1).apply(it) as Single<LoginWithMagicLink> }
            .blockingGet()
        // blockingGet has already run the login and the mapper, so SessionRenewFunction gets the
        // finished sign-in, and its result is cast back.
        return SessionRenewFunction(prefs, 0).apply(signIn) as LoginWithMagicLink
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun expiredSessionIsForgotten() {
        // A session the server no longer knows ends the stored one; the start screen signs in again.
        api.sendMagicLink(JsonSendMagicLinkEmail("alex.morgan@example.com", "device-1")).blockingGet()
        // single() fails unless exactly one mail was sent, and the second value of that entry is
        // the link key.
        signInWithKey(server.outbox.single().second)
        var error: Throwable? = null
        // map<Any> widens the type so both resume branches can give an Observable<Any>: the
        // server's refusal of the token passes through SessionExpiryErrorMapper and then
        // SessionRenewFunction.
        api.getSelfCertificationContent("Bearer expired", prefs.sessionGuid, 10).toObservable().map<Any> { it }
            .onErrorResumeNext { SessionExpiryErrorMapper.apply(it).toObservable() }
            .onErrorResumeNext { SessionRenewFunction(prefs, 8).apply(it) as Observable<Any> }
            .blockingSubscribe({}, { error = it })
        assertTrue("$error", error is SessionExpiredException)
        // The stored session guid must be empty after the expiry error.
        assertEquals("", prefs.sessionGuid)
    }

    @Test
    fun qrCodeGivesTheServerOrASignIn() {
        // A scanned code "<domain>,<guid>" signs in on that server; an address alone is the server; the rest is refused.
        val session = Any()
        // With "<domain>,<guid>", the whole text comes back paired with true. The session argument
        // is an arbitrary object.
        assertEquals(Pair("desk.example.com,ab12", true), TokenRequestMapper("desk.example.com,ab12", 8).apply(session))
        // An address alone comes back trimmed and paired with false.
        assertEquals(Pair("desk.example.com", false), TokenRequestMapper(" desk.example.com ", 8).apply(session))
        // A trailing comma with no guid gives an empty text and false.
        assertEquals(Pair("", false), TokenRequestMapper("desk.example.com,", 8).apply(session))
    }
}
