package mainscreen

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPreferences
import com.ixrania.deskbooking.application.main.FragmentAutoCheckIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskServer
import start.AppStartScreens

/**
 * At the start, without location permission, the main screen offers proximity check-in; its help opens the help
 * page in a browser; answering closes the prompt and it is not offered again; turning it on asks for location.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AutoCheckInTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    private fun <T : Any> await(value: () -> T?): T = AppStartScreens.await { value() }!!

    @Test
    fun startPromptIsAnsweredOnce() {
        val main = AppStartScreens.signIn(server, false) as AppCompatActivity
        val prompt = await { (main.supportFragmentManager.findFragmentByTag("auto_check_in_view") as FragmentAutoCheckIn?)?.takeIf { it.isVisible } }
        val binding = await { prompt.binding }
        AppStartScreens.record(main.window.decorView, "auto-check-in", main)
        // The prompt says what it offers, and each of its answers is labelled.
        for (text in listOf(binding.titleText, binding.messageText, binding.secondaryButton, binding.primaryButton, binding.closeButton)) {
            assertTrue(text.isShown && text.text.isNotBlank())
        }
        binding.closeButton.performClick()
        val help = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, help.action)
        assertTrue(help.dataString, help.dataString!!.contains("proximity-based-check-in"))
        binding.primaryButton.performClick()
        await { if (prompt.isHidden) true else null }
        // The answer is kept: the prompt is not offered at the next start.
        val prefs = AppPreferences(main).preferences
        await { if (prefs.getBoolean("key_repeat_visit")) true else null }
        assertFalse(prefs.getBoolean("key_auto_check_in"))
    }

    @Test
    fun turningItOnAsksForLocation() {
        val main = AppStartScreens.signIn(server, false) as AppCompatActivity
        val prompt = await { (main.supportFragmentManager.findFragmentByTag("auto_check_in_view") as FragmentAutoCheckIn?)?.takeIf { it.isVisible } }
        await { prompt.binding }.secondaryButton.performClick()
        // Automatic check-in is kept on, and the location setting's dialog asks for the device's location.
        await { main.supportFragmentManager.findFragmentByTag("dlg_location_setting") }
        assertTrue(AppPreferences(main).preferences.getBoolean("key_auto_check_in"))
    }
}
