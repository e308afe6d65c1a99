package signin

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.util.SparseArray
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.databinding.DialogTwoButtonBinding
import app.databinding.LoginFormBinding
import app.databinding.SettingsBinding2
import app.databinding.SurfaceBindingBase
import app.databinding.WebLoadingBinding
import app.prefs.AppPreferences
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.AuthenticationCallback
import com.ixrania.deskbooking.application.main.MainActivity
import com.ixrania.deskbooking.application.main.FragmentNorteVexFloorPlan
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.exception.MsalClientException
import com.microsoft.intune.mam.client.app.MAMComponents
import com.microsoft.intune.mam.policy.MAMEnrollmentManager
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLog
import server.DeskServer
import server.ServerTrust
import server.TeamDay
import start.AppStartScreens
import start.AppStartScreens.idle

/**
 * The sign-in jobs, each from the launcher through the start screen's own views to the server's
 * data and the screen that follows. The application's start runs in every sign-in; asking for a
 * sign-in link by e-mail and signing in from it are AppStartScreens.signIn itself.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignInJobsTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun <T : Any> until(value: () -> T?): T = AppStartScreens.await { value() }!!

    /** The launcher against the server, as AppStartScreens.signIn starts it, on its server screen. */
    private fun launchToServerScreen(): DeskStartupActivity {
        keystore.AndroidKeyStoreProvider.install()
        server.start()
        ServerTrust.trust(server.rootCertificate.certificate)
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val activity = Robolectric.buildActivity(DeskStartupActivity::class.java).setup().get()
        until { activity.takeIf { it.screenSwitcher.hasTag("binding_server_selection") } }
        return activity
    }

    private fun connect(activity: DeskStartupActivity, address: String) {
        val binding = activity.screenSwitcher.currentBinding as SettingsBinding2
        binding.inputLayout.editText!!.setText(address)
        binding.retryButton.performClick()
    }

    private fun dialogText(activity: FragmentActivity, tag: String): String? {
        val dialog = (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog ?: return null
        return StringBuilder().also { AppStartScreens.collectTexts(dialog.window!!.decorView, it) }.toString()
    }

    private fun nextStarted(): Intent = until { shadowOf(app).nextStartedActivity }

    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    @Test
    fun secondLaunchWithStoredSessionOpensTheMainScreen() {
        AppStartScreens.signIn(server, false)
        shadowOf(app).clearNextStartedActivities()
        Robolectric.buildActivity(DeskStartupActivity::class.java).setup()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)

        // A rooted device (its build tags say test-keys) only gets the alert.
        ShadowBuild.setTags("test-keys")
        val rooted = Robolectric.buildActivity(DeskStartupActivity::class.java).setup().get()
        val alert = until { dialogText(rooted, "error_root_access_detected") }
        assertTrue(alert, alert.contains(rooted.getString(R.string.root_detected_message)))
        Thread.sleep(1500)
        idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun serverAddressIsCheckedBeforeConnecting() {
        val activity = launchToServerScreen()
        connect(activity, "not a server")
        val error = until { dialogText(activity, "error_message_dialog") }
        assertTrue(error, error.contains(activity.getString(R.string.server_address_invalid)))
        assertEquals("", AppPreferences(app).serverUrl)

        // No server answers there: the dialog has the start screen's error title and asks to try again.
        ((activity.supportFragmentManager.findFragmentByTag("error_message_dialog") as DialogFragment).dialog as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog has gone before the user can connect again (a dialog still there takes the next error's place).
        until { activity.takeIf { it.supportFragmentManager.findFragmentByTag("error_message_dialog") == null } }
        connect(activity, "localhost:1")
        val unreachable = until { dialogText(activity, "error_message_dialog") }
        AppStartScreens.record((activity.supportFragmentManager.findFragmentByTag("error_message_dialog") as DialogFragment).dialog!!.window!!.decorView, "unreachable", activity)
        assertTrue(unreachable, unreachable.contains(activity.getString(R.string.default_error_message)) && unreachable.contains(activity.getString(R.string.try_again)))

        connect(activity, server.url.removePrefix("https://"))
        until { activity.takeIf { it.screenSwitcher.hasTag("binding_magic_link") } }
        assertEquals(server.url, AppPreferences(app).serverUrl)
        // The server's system information is kept (CallbackDispatcher 4): the device key encrypted (the cipher's
        // Base64 of 48 bytes, not the plain UUID) and the server's sign-in by link.
        val kept = AppPreferences(app).preferences
        assertEquals(48, android.util.Base64.decode(kept.getString("key_uuid"), android.util.Base64.DEFAULT).size)
        assertTrue(kept.getBoolean("is_password_less_auth"))
    }

    @Test
    fun helpScreenOffersTheContactMail() {
        val activity = launchToServerScreen()
        (activity.screenSwitcher.currentBinding as SettingsBinding2).valueText.performClick()
        assertTrue(activity.screenSwitcher.hasTag("binding_server_selection_help"))
        val contact = activity.findViewById<android.widget.TextView>(R.id.text_23d)!!
        assertEquals(activity.getString(R.string.help_mail_address), contact.text.toString())
        start.AppStartScreens.idle()
        start.AppStartScreens.record(activity.window.decorView, "help", activity)

        contact.performClick()
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:" + activity.getString(R.string.help_mail_address), mail.data.toString())

        activity.findViewById<android.view.View>(R.id.image_109)!!.performClick()
        assertTrue(activity.screenSwitcher.hasTag("binding_server_selection"))
    }

    @Test
    fun formsSignInChecksThePassword() {
        server.passwordless = false
        val activity = launchToServerScreen()
        fun signIn(password: String) {
            connect(activity, server.url.removePrefix("https://"))
            val form = until { (activity.supportFragmentManager.findFragmentByTag("LoginFragment") as DialogFragment?)?.dialog }
            val root = form.window!!.decorView
            root.findViewById<EditText>(R.id.edit_340)!!.setText("alex.morgan@example.com")
            root.findViewById<EditText>(R.id.edit_492)!!.setText(password)
            // The form: its title, the user name above the password, which shows hidden, and the sign-in button's word.
            AppStartScreens.record(root, "form", activity)
            assertTrue(root.findViewById<EditText>(R.id.edit_492)!!.transformationMethod is android.text.method.PasswordTransformationMethod)
            root.findViewById<android.view.View>(R.id.button_0c2)!!.performClick()
        }

        // The app sends the password encrypted; a wrong one gets the server's bad-credentials result, and the
        // server screen shows the code's message for it. No session is made.
        signIn("Harbour-48")
        val layout = until {
            (activity.screenSwitcher.currentBinding as? SettingsBinding2)?.inputLayout?.takeIf { it.error != null }
        }
        assertEquals(activity.getString(R.string.sign_in_invalid_error_message), layout.error.toString())
        AppStartScreens.record(activity.window.decorView, "wrong-password", activity)
        assertTrue(server.data.sessions.isEmpty())

        // The user's own password signs in: the main screen opens.
        signIn(server.data.user(1).password)
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    /** Signs in through the identity provider's page and gives the screen that the sign-in starts. */
    private fun signInBySso(): Intent {
        server.authMode = "sso"
        server.passwordless = false
        val activity = launchToServerScreen()
        connect(activity, server.url.removePrefix("https://"))

        // No custom-tabs browser: the identity provider's page opens in the start screen's web view.
        val webView = until { (activity.screenSwitcher.currentBinding as? WebLoadingBinding)?.webView }
        val authUri = shadowOf(webView).lastLoadedUrl
        assertTrue(authUri, authUri.startsWith(server.url + "/as/authorization.oauth2"))

        // The page signs the user in and redirects to the app's callback, which the web view hands on.
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(authUri).build()).execute().use { it.header("Location")!! }
        assertTrue(redirect, redirect.startsWith("deskbooking://oidc_callback?code="))
        webView.webViewClient.shouldOverrideUrlLoading(webView, redirect)
        return nextStarted()
    }

    @Test
    fun ssoSignInThroughTheIdentityProvider() {
        assertEquals(MainActivity::class.java.name, signInBySso().component!!.className)
        assertTrue(server.data.authCodes.isEmpty())
        assertEquals(1, server.data.refreshTokens.size)
        assertTrue(AppPreferences(app).sessionGuid in server.data.sessions)
    }

    /**
     * Once the main screen has registered for push messages, the server ends the session (and,
     * with endTokens, the access tokens it issued); then a team-day link opens the main screen.
     */
    private fun openTeamDayLinkAfterSessionEnds(accepted: Boolean, endTokens: Boolean): MainActivity {
        until { server.data.devices.takeIf { it.isNotEmpty() } }
        val teamDay = TeamDay(server.data.newId(), 2, DeskServer.today().plusDays(1), "Planning day", "", 10, 100, 1, mutableMapOf(2 to 1, 1 to if (accepted) 1 else 0), mutableMapOf())
        server.data.teamDays += teamDay
        server.data.sessions.clear()
        if (endTokens) server.data.accessTokens.clear()
        shadowOf(app).clearNextStartedActivities()
        val start = Robolectric.buildActivity(DeskStartupActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://login?norteVexId=${teamDay.id}"))).setup()
        val main = nextStarted()
        // The team day's main screen covers the start screen, and a device then stops it: the main screen that the
        // start opens for the stored session after its splash comes only while it is started (else the next link takes it).
        start.pause().stop()
        return open(main) as MainActivity
    }

    private fun teamDayShown(main: MainActivity): String =
        until { main.supportFragmentManager.findFragmentByTag("fragment_team_day_floor_plan") as FragmentNorteVexFloorPlan? }.presenter.norteVexRecords.norteVexTitle

    @Test
    fun expiredSessionIsRenewedSilently() {
        AppStartScreens.signIn(server, false)
        // The e-mail link's access token gets a new session, and the team day is asked for again with it.
        val main = openTeamDayLinkAfterSessionEnds(accepted = true, endTokens = false)
        assertEquals("Planning day", teamDayShown(main))
        assertTrue(AppPreferences(app).sessionGuid in server.data.sessions)
        assertNull(main.supportFragmentManager.findFragmentByTag("progress_dlg"))
        assertNull(dialogText(main, "re-login"))
    }

    @Test
    fun refusedRenewalAsksToSignInAgain() {
        AppStartScreens.signIn(server, false)
        // The access token is refused too, and an e-mail link gave no refresh token.
        val main = openTeamDayLinkAfterSessionEnds(accepted = false, endTokens = true)
        val dialog = until { dialogText(main, "re-login") }
        assertTrue(dialog, dialog.contains(main.getString(R.string.relogin_message)))
        assertTrue(server.data.sessions.isEmpty())
    }

    @Test
    fun refusedSsoTokenIsRenewedWithTheRefreshToken() {
        open(signInBySso())
        val before = AppPreferences(app).ssoToken!!
        // The refused access token sends the refresh token to the identity provider; its new
        // access token gets a new session, and the team day is asked for again with it. (A request
        // of the screen's start refused only after that shared renewal has ended renews once more:
        // the server may hold the first renewed session too.)
        val main = openTeamDayLinkAfterSessionEnds(accepted = true, endTokens = true)
        assertEquals("Planning day", teamDayShown(main))
        val renewed = AppPreferences(app).ssoToken!!
        assertTrue(renewed.accessToken != before.accessToken && renewed.accessToken in server.data.accessTokens)
        assertTrue(AppPreferences(app).sessionGuid in server.data.sessions)

        // The provider does not rotate refresh tokens, and the app keeps its own: a second refusal
        // is renewed with it again.
        val again = openTeamDayLinkAfterSessionEnds(accepted = true, endTokens = true)
        assertEquals("Planning day", teamDayShown(again))
        assertEquals(before.refreshToken, AppPreferences(app).ssoToken!!.refreshToken)
        assertTrue(AppPreferences(app).sessionGuid in server.data.sessions)
        assertNull(dialogText(again, "re-login"))
    }

    @Test
    fun intuneSignInRegistersTheMicrosoftAccount() {
        server.intuneEnabled = true
        // With Intune on, the link sign-in asks for the Microsoft sign-in; the identity platform
        // can't be reached from here, so the start screen goes on to the main screen unenrolled.
        AppStartScreens.signIn(server, false)
        assertTrue(ShadowLog.getLogsForTag("StartupActivity").single().throwable is MsalClientException)
        assertFalse(AppPreferences(app).preferences.getBoolean("is_register_for_intune"))
        shadowOf(app).clearNextStartedActivities()

        // A Microsoft sign-in that succeeds, as MSAL reports it on a device, keeps the account,
        // registers it with Intune and opens the main screen.
        val start = Robolectric.buildActivity(DeskStartupActivity::class.java).setup().get()
        nextStarted()
        val account = object : IAccount {
            override fun getId() = "aad-1"
            override fun getUsername() = "alex.morgan@example.com"
        }
        AuthenticationCallback(start, start.presenter).onSuccess(object : IAuthenticationResult {
            override fun getAccessToken() = "ms-token"
            override fun getAccount() = account
        })
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        assertEquals("aad-1", AppPreferences(app).preferences.getString("mam_aaid"))
        assertTrue(AppPreferences(app).preferences.getBoolean("is_register_for_intune"))
        // The registration runs on its own thread.
        assertEquals(MAMEnrollmentManager.Result.AUTHORIZATION_NEEDED,
            until { MAMComponents.get(MAMEnrollmentManager::class.java)!!.getRegisteredAccountStatus("alex.morgan@example.com") })
    }

    @Test
    fun linkSentScreenResendsAndOpensTheMailApp() {
        val activity = launchToServerScreen()
        connect(activity, server.url.removePrefix("https://"))
        val form = until { activity.screenSwitcher.currentBinding as? LoginFormBinding }
        // An address without a domain is refused on the form, which stays.
        form.inputEditText.setText("alex.morgan")
        form.button.performClick()
        assertEquals(activity.getString(R.string.email_invalid), form.inputLayout.error.toString())
        assertTrue(activity.screenSwitcher.currentBinding === form)
        // An address the server does not know (it answers 404): no link goes out, an error says so, and the form comes
        // back with the address, offering the QR code instead.
        form.inputEditText.setText("nobody@example.com")
        form.button.performClick()
        val again = until { (activity.screenSwitcher.currentBinding as? LoginFormBinding)?.takeIf { it !== form } }
        val error = until { dialogText(activity, "error_message_dialog") }
        assertTrue(error, error.contains(activity.getString(R.string.default_error_message)))
        assertEquals("nobody@example.com", again.inputEditText.text.toString())
        assertEquals(listOf(true, true), listOf(again.titleView.isShown, again.subtitleView.isShown))
        assertTrue(server.outbox.isEmpty())
        again.inputEditText.setText("alex.morgan@example.com")
        again.button.performClick()
        val sent = until { activity.screenSwitcher.currentBinding as? DialogTwoButtonBinding }

        // Resend: a second link goes out and the screen says so again.
        sent.helpButton.performClick()
        until { server.outbox.takeIf { it.size == 2 } }
        val resent = until { (activity.screenSwitcher.currentBinding as? DialogTwoButtonBinding)?.takeIf { it !== sent } }
        assertEquals("alex.morgan@example.com", server.outbox[1].first)

        // Open mail app: the chooser offers the device's mail app.
        val mail = ComponentName("com.example.mail", "com.example.mail.Inbox")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(mail)
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        shadowOf(app).clearNextStartedActivities()
        resent.okButton.performClick()
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("com.example.mail", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.`package`)

        // Back: the e-mail screen again, with the address.
        resent.iconView.performClick()
        val back = until { activity.screenSwitcher.currentBinding as? LoginFormBinding }
        assertEquals("alex.morgan@example.com", back.inputEditText.text.toString())
    }

    @Test
    fun scannedCodeSignsInOnItsServer() {
        val activity = launchToServerScreen()
        connect(activity, server.url.removePrefix("https://"))
        until { activity.takeIf { it.screenSwitcher.hasTag("binding_magic_link") } }
        // The e-mail screen's scan-QR button opens the scanner (the camera is allowed); its back
        // button returns to the e-mail screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val form = activity.screenSwitcher.currentBinding as LoginFormBinding
        assertEquals(activity.getString(R.string.scan_qr_title), form.subtitleView.text.toString())
        form.subtitleView.performClick()
        (activity.screenSwitcher.currentBinding as SurfaceBindingBase).iconView.performClick()
        until { activity.takeIf { it.screenSwitcher.hasTag("binding_magic_link") } }
        val email = AppStartScreens.first(activity.window.decorView, EditText::class.java)
        email.setText("alex.morgan@example.com")
        AppStartScreens.first(activity.window.decorView, android.widget.Button::class.java).performClick()
        val sent = until { activity.screenSwitcher.currentBinding as? DialogTwoButtonBinding }

        // Scan instead: the scanner opens and reads "<server>,<session>".
        sent.cancelButton.performClick()
        val scanner = until { activity.qrScanListenerHolder }
        fun scan(text: String) = scanner.receiveDetections(
            Detector.Detections(SparseArray<Barcode>().apply { put(0, Barcode().apply { rawValue = text }) }, Frame.Metadata(), true))
        // A code with a server but no session: the open scanner says the code is not valid and takes the next one.
        scan(server.url.removePrefix("https://") + ",")
        val message = until { (activity.screenSwitcher.currentBinding as? SurfaceBindingBase)?.titleText?.takeIf { it.text.toString() == activity.getString(R.string.qr_code_invalid_error) } }
        // The message is on the screen, not pushed below it.
        assertTrue(message.getGlobalVisibleRect(android.graphics.Rect()))
        AppStartScreens.record(activity.window.decorView, "bad-code", activity)
        val guid = server.data.signIn(1)
        scan(server.url.removePrefix("https://") + "," + guid)

        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        assertEquals(guid, AppPreferences(app).sessionGuid)
        assertEquals(server.url, AppPreferences(app).serverUrl)
    }

    @Test
    fun teamDayLinkOpensTheTeamDay() {
        AppStartScreens.signIn(server, false)
        val day = DeskServer.today().plusDays(1)
        val teamDay = TeamDay(server.data.newId(), 2, day, "Planning day", "", 10, 100, 1, mutableMapOf(2 to 1, 1 to 1), mutableMapOf(5001 to 2, 5002 to 1))
        server.data.teamDays += teamDay
        shadowOf(app).clearNextStartedActivities()

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://login?norteVexId=${teamDay.id}"))
        Robolectric.buildActivity(DeskStartupActivity::class.java, link).setup()
        val opened = nextStarted()
        assertEquals("${teamDay.id}", opened.getStringExtra("team_day_id"))
        val main = open(opened) as MainActivity
        // The main screen reads the linked team day and shows it on its floor plan.
        val shown = until { main.supportFragmentManager.findFragmentByTag("fragment_team_day_floor_plan") as FragmentNorteVexFloorPlan? }
        assertEquals("Planning day", shown.presenter.norteVexRecords.norteVexTitle)
        assertEquals(1, teamDay.invitees[1])
    }
}
