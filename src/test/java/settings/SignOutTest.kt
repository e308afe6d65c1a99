package settings

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import android.view.View
import app.databinding.FormPanelBinding
import app.booking2.AppComponent
import app.booking.TeamRepository
import com.ixrania.condeco.storage.realm.DBRBooking
import server.DeskBooking
import java.time.LocalDate
import com.google.android.material.tabs.TabLayout
import com.ixrania.deskbooking.application.settings.FragmentSettingsOptions
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskServer
import start.AppStartScreens
import start.AppStartScreens.await

/** Signing out from the More tab unregisters the device, clears the session and opens the start screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignOutTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    /** Signs in and opens the More tab once the main screen has registered the device for push messages. */
    private fun moreTab(today: Boolean = false): Pair<FragmentActivity, FormPanelBinding> {
        val main = AppStartScreens.signIn(server, false) as FragmentActivity
        if (today) AppStartScreens.openTodayCard(main)
        await { server.data.devices.takeIf { it.isNotEmpty() } }
        return main to await {
            // The tabs are laid out again once the user's settings arrive: More is the last one.
            AppStartScreens.first(main.window.decorView, TabLayout::class.java)?.let { it.getTabAt(it.tabCount - 1)?.select() }
            (main.supportFragmentManager.findFragmentByTag("settings")?.childFragmentManager
                ?.findFragmentByTag("fragment_settings_options") as FragmentSettingsOptions?)?.binding
        }!!
    }

    /** Answers the re-login dialog; the start screen opens. */
    private fun confirmSignOut(main: FragmentActivity, name: String) {
        val dialog = await { (main.supportFragmentManager.findFragmentByTag("re-login") as DialogFragment?)?.dialog as AlertDialog? }!!
        AppStartScreens.record(dialog.window!!.decorView, name, main)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == DeskStartupActivity::class.java.name } }
    }

    /** The desk bookings kept on the device. */
    private fun storedBookings() = (AppComponent.get().createSettingsRepository() as TeamRepository).realm.observeRealm()
        .blockingFirst().use { it.where(DBRBooking::class.java).findAll().size }

    @Test
    fun signOutFromSettings() {
        server.data.deskBookings.add(DeskBooking(server.data.newId(), 1, 5001, LocalDate.now(), 3))
        val (main, form) = moreTab(true)
        assertEquals(1, storedBookings())
        val serverUrl = AppComponent.get().session.serverUrl
        form.statusView.performClick()
        confirmSignOut(main, "s-sign-out")
        assertEquals(emptyMap<String, String>(), server.data.devices)
        val session = AppComponent.get().session
        assertEquals("", session.sessionGuid)
        assertEquals(0, storedBookings())
        assertTrue(serverUrl.isNotEmpty())
        assertEquals(serverUrl, session.serverUrl)
    }

    /** A forced sign-out: saving settings after the server ended the session (and its tokens) signs the user out. */
    @Test
    fun expiredSessionOnSaveSignsOut() {
        val (main, form) = moreTab()
        val serverUrl = AppComponent.get().session.serverUrl
        server.data.sessions.clear()
        server.data.accessTokens.clear()
        (if (form.secondButton.visibility == View.VISIBLE) form.secondButton else form.firstButton).performClick()
        await { ShadowLog.getLogs().firstOrNull { it.msg.contains("source=saveSettingsOptions FragmentSettings") } }
        confirmSignOut(main, "s-session-expired")
        val session = AppComponent.get().session
        assertEquals("", session.userFirstName)
        assertEquals(serverUrl, session.serverUrl)
    }
}
