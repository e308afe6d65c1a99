/*
 * Takes a signed-in user from the settings screen through turning auto check-in on, and checks
 * that a geofence is registered for the booked location. The test seeds the local DeskServer,
 * signs in, selects the last tab and flips the switch. It then presses Allow in the location
 * dialog and expects a permission request with code 216. It grants both location permissions and
 * hands the result back to the activity under that same code. It then waits for the fence, checks
 * where it points, and waits for the stored registered flag; each step awaits, since the app's
 * work runs asynchronously.
 */
package settings

import android.content.pm.PackageManager
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.booking2.AppComponent
import com.google.android.gms.location.DeviceGeofencingClient
import com.google.android.material.tabs.TabLayout
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.settings.FragmentSettingsOptions
import com.ixrania.deskbooking.geofence.GeoFenceBroadcastReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskBooking
import server.DeskServer
import start.AppStartScreens
import start.AppStartScreens.await
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GeofenceRegistrationTest {
    /**
     * Each test instance gets its own server, stopped in stop() so no state carries into the next
     * test.
     */
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    /** Turning auto check-in on asks for location; once allowed, the booked locations get geofences. */
    @Test
    fun bookedLocationsGetGeofencesOnceLocationIsAllowed() {
        // Seeded before sign-in, so the app loads this booking during startup.
        server.data.deskBookings.add(DeskBooking(server.data.newId(), 1, 5001, LocalDate.now(), 3))
        // Tomorrow's booking there keeps the location booked once today's has ended (after 18:00).
        server.data.deskBookings.add(DeskBooking(server.data.newId(), 1, 5001, LocalDate.now().plusDays(1), 3))
        // The cast gives access to supportFragmentManager, through which the settings fragments
        // are found below.
        val main = AppStartScreens.signIn(server, false) as FragmentActivity
        // The Home tab has today's booking (kept on the device).
        AppStartScreens.openTodayCard(main)
        // await reruns the block until it returns non-null. The tab is selected inside the block,
        // on every pass, so the last tab ends up selected even if the tabs are laid out again
        // while waiting.
        val form = await {
            // The last tab is tabCount - 1; with four tabs, that is index 3.
            AppStartScreens.first(main.window.decorView, TabLayout::class.java)?.let { it.getTabAt(it.tabCount - 1)?.select() }
            (main.supportFragmentManager.findFragmentByTag("settings")?.childFragmentManager
                ?.findFragmentByTag("fragment_settings_options") as FragmentSettingsOptions?)?.binding
        }!!
        // Location is not yet granted here, so the click leads to the dialog tagged
        // dlg_location_setting rather than straight to registration.
        form.headerInclude.enableSwitch.performClick()
        val dialog = await { (main.supportFragmentManager.findFragmentByTag("dlg_location_setting") as DialogFragment?)?.dialog }!!
        AppStartScreens.record(dialog.window!!.decorView, "s-location-dialog", main)
        // The button is matched by its R.string.action_allow text, not by its position in the
        // dialog.
        AppStartScreens.all(dialog.window!!.decorView, Button::class.java).first { it.text == main.getString(R.string.action_allow) }.performClick()
        // Lets queued main-thread work run, so the permission request exists before it is read.
        AppStartScreens.idle()
        // Robolectric keeps the last permission request; its code, 216, is reused when answering
        // below.
        assertEquals(216, shadowOf(main).lastRequestedPermission.requestCode)

        // The user allows location, in the foreground and the background.
        val context = RuntimeEnvironment.getApplication()
        // Grants are set on the application's shadow, so the app's later permission checks pass.
        shadowOf(context).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION")
        // Robolectric does not answer permission requests itself, so the result is delivered by
        // hand under code 216, the code the app asked with.
        main.onRequestPermissionsResult(216, arrayOf("android.permission.ACCESS_FINE_LOCATION"), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The map is read once; registration fills it later, which is why the lookup below waits.
        val fences = DeviceGeofencingClient.of(context).geofences
        // Each entry pairs the Geofence with the PendingIntent it fires; await waits until request
        // id "10" is present.
        val (fence, target) = await { fences["10"] }!!
        // Compared as doubles, within a 1e-6 tolerance.
        assertEquals(51.5055, fence.latitude, 1e-6)
        // The fence's PendingIntent must target GeoFenceBroadcastReceiver, so transitions reach
        // the app.
        assertEquals(GeoFenceBroadcastReceiver::class.java.name, shadowOf(target).savedIntent.component!!.className)
        // takeIf turns false into null, so await keeps polling until the flag is stored as true.
        await { AppComponent.get().session.preferences.getBoolean("is_geofence_registered").takeIf { it } }
    }
}
