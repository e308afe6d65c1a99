package settings

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import androidx.test.platform.app.InstrumentationRegistry
import app.prefs.AppPreferences
import com.ixrania.deskbooking.application.main.AndroidMainPresenter
import com.ixrania.deskbooking.application.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskServer
import start.AppStartScreens

/** The main screen makes its notification channel, asks for the notification permission and renews its session when due. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NotificationPermissionTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    @Test
    fun mainScreenAsksForNotifications() {
        val main = AppStartScreens.signIn(server, false)
        val asked = shadowOf(main).lastRequestedPermission!!
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!
        assertNotNull(manager.getNotificationChannel("condeco_1991"))

        // The user allows notifications: the answer reaches the activity's launcher, which asks
        // the main screen for its current status again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppStartScreens.idle()

        // Back on the screen, the stored status is read once and its renewal time checked
        // (MainPresenterCallback 8); the read ends, so the next resume reads it again.
        val presenter = (main as MainActivity).presenter as AndroidMainPresenter
        val before = presenter.statusSubscription.get()
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main)
        AppStartScreens.await { presenter.statusSubscription.get()?.takeIf { it !== before && it.isDisposed } }

        // The stored renewal time has passed: the next resume renews the session from the server
        // (MainPresenterCallback 8's time-to-renew branch) and stores the next renewal time.
        val prefs = AppPreferences(main)
        prefs.setString("is_renew_after_next_refresh2", (System.currentTimeMillis() - 60_000L).toString())
        prefs.applyChanges()
        val session = prefs.sessionGuid
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main)
        val renewed = AppStartScreens.await { prefs.sessionGuid.takeIf { it != session } }
        assertTrue(renewed in server.data.sessions)
        assertTrue(prefs.preferences.getString("is_renew_after_next_refresh2").toLong() > System.currentTimeMillis())
    }
}
