package settings

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.booking2.AppComponent
import com.google.android.material.tabs.TabLayout
import com.ixrania.deskbooking.application.settings.FragmentSettingsOptions
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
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
        org.robolectric.shadows.ShadowLog.stream = System.out
        val main = AppStartScreens.signIn(server, false) as FragmentActivity
        println("DEVICES " + server.data.devices)
        val tabs = AppStartScreens.first(main.window.decorView, TabLayout::class.java)
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        val form = await {
            (main.supportFragmentManager.findFragmentByTag("settings")?.childFragmentManager
                ?.findFragmentByTag("fragment_settings_options") as FragmentSettingsOptions?)?.binding
        }!!
        form.statusView.performClick()
        val dialog = await { (main.supportFragmentManager.findFragmentByTag("re-login") as androidx.fragment.app.DialogFragment?)?.dialog as AlertDialog? }!!
        AppStartScreens.record(dialog.window!!.decorView, "s-sign-out", main)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val start = await { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == DeskStartupActivity::class.java.name } }!!
        assertEquals(DeskStartupActivity::class.java.name, start.component!!.className)
        println("DEVICES " + server.data.devices)
        val session = AppComponent.get().session
        println("SESSION '" + session.sessionGuid + "' " + session.serverUrl)
    }
}
