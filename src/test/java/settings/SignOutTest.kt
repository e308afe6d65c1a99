package settings

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.booking2.AppComponent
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
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskServer
import start.AppStartScreens
import start.AppStartScreens.await

/** J41: signing out from the More tab unregisters the device, clears the session and opens the start screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignOutTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    @Test
    fun signOutFromSettings() {
        val main = AppStartScreens.signIn(server, false) as FragmentActivity
        // The main screen registered the device for push messages.
        await { server.data.devices.takeIf { it.isNotEmpty() } }
        val form = await {
            // The tabs are laid out again once the user's settings arrive: More is the last one.
            AppStartScreens.first(main.window.decorView, TabLayout::class.java)?.let { it.getTabAt(it.tabCount - 1)?.select() }
            (main.supportFragmentManager.findFragmentByTag("settings")?.childFragmentManager
                ?.findFragmentByTag("fragment_settings_options") as FragmentSettingsOptions?)?.binding
        }!!
        val serverUrl = AppComponent.get().session.serverUrl
        form.statusView.performClick()
        val dialog = await { (main.supportFragmentManager.findFragmentByTag("re-login") as DialogFragment?)?.dialog as AlertDialog? }!!
        AppStartScreens.record(dialog.window!!.decorView, "s-sign-out", main)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        await { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == DeskStartupActivity::class.java.name } }
        assertEquals(emptyMap<String, String>(), server.data.devices)
        val session = AppComponent.get().session
        assertEquals("", session.sessionGuid)
        assertTrue(serverUrl.isNotEmpty())
        assertEquals(serverUrl, session.serverUrl)
    }
}
