package mainscreen

import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPreferences
import com.ixrania.deskbooking.application.main.FragmentAutoCheckIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskServer
import start.AppStartScreens

/** J17: at the start, without location permission, the main screen offers proximity check-in; answering closes the prompt and it is not offered again. */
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
        binding.primaryButton.performClick()
        await { if (prompt.isHidden) true else null }
        // The answer is kept: the prompt is not offered at the next start.
        val prefs = AppPreferences(main).preferences
        await { if (prefs.getBoolean("key_repeat_visit")) true else null }
        assertFalse(prefs.getBoolean("key_auto_check_in"))
    }
}
