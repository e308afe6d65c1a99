/*
 * Covers the device's push token and the push messages the app acts on, all against the local
 * DeskServer. deliver checks that the app's manifest routes MESSAGING_EVENT to
 * MyFirebaseMessagingService, then starts that service with the given intent, as Firebase would.
 * The token test waits for sign-in to register the token with the server and store it in secure
 * prefs, then delivers NEW_TOKEN and expects the new value stored. The check-in test sends a
 * localized notification payload and expects a formatted notification and only the named desk's
 * booking marked ReadyToRelease. The geofence test starts MessagingService directly and expects
 * only a Type of Geofence to empty the registered fences.
 */
package settings

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.booking.TeamRepository
import com.ixrania.condeco.domain.model.BookingStatus
import server.DeskBooking
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import app.booking2.AppComponent
import com.google.firebase.messaging.FirebaseMessaging
import com.ixrania.messaging.MyFirebaseMessagingService
import com.ixrania.deskbooking.application.main.MainActivity
import android.app.PendingIntent
import com.google.android.gms.location.DeviceGeofencingClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.ixrania.deskbooking.application.fcm.MessagingService
import com.ixrania.deskbooking.geofence.GeoFenceBroadcastReceiver
import util.PendingIntents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskServer
import start.AppStartScreens
import start.AppStartScreens.await

/** The device's push registration and the push messages the app handles. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    /** Starts the service that the device resolves for Firebase's MESSAGING_EVENT with an intent, as Firebase hands one on. */
    private fun deliver(intent: Intent) {
        val context = RuntimeEnvironment.getApplication()
        // Setting the package limits resolution to this app's own services; the !! fails the test
        // if none handles the action.
        val target = context.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0)!!
        // Asserting the resolved class checks the manifest routing before anything is delivered.
        assertEquals(MyFirebaseMessagingService::class.java.name, target.serviceInfo.name)
        // startCommand(0, 1) passes flags 0 and start id 1, so the service handles the intent as a
        // started command.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun tokenIsRegisteredAndANewOneStored() {
        AppStartScreens.signIn(server, false)
        // This is the value sign-in is expected to send to the server as the device's token.
        val token = FirebaseMessaging.getInstance().a()
        // Waits until the server has recorded a device entry equal to that token.
        await { server.data.devices.values.firstOrNull { it == token } }
        // The device keeps the registered token once the server's answer is in.
        await { AppComponent.get().session.securePrefs().getString("key_fcm_token", "").takeIf { it == token } }

        // NEW_TOKEN with a token extra is how a refreshed token arrives; it must replace the
        // stored one.
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-2"))
        // Same key, now expected to hold token-2 in place of the first token.
        await { AppComponent.get().session.securePrefs().getString("key_fcm_token", "").takeIf { it == "token-2" } }
    }

    @Test
    fun locationCheckInMessageIsShownAndItsBookingMarkedForRelease() {
        // Two bookings today at different locations, so the later check can show that only one of
        // them is marked.
        server.data.deskBookings.add(DeskBooking(server.data.newId(), 1, 5001, LocalDate.now(), 3))
        server.data.deskBookings.add(DeskBooking(server.data.newId(), 1, 5002, LocalDate.now(), 3))
        val main = AppStartScreens.signIn(server, false) as AppCompatActivity
        // The Home tab has today's bookings (kept on the device).
        AppStartScreens.openTodayCard(main)
        // The gcm.n keys are Firebase notification fields: each loc_key names a string resource
        // and each loc_args holds a JSON array of format arguments, for example
        // locationcheckin_title with London Bridge giving "Welcome to London Bridge".
        val extras = Bundle().apply {
            putString("gcm.n.title_loc_key", "locationcheckin_title")
            putString("gcm.n.title_loc_args", "[\"London Bridge\"]")
            putString("gcm.n.body_loc_key", "locationcheckin_body")
            putString("gcm.n.body_loc_args", "[\"1.01\"]")
        }
        deliver(Intent("com.google.firebase.MESSAGING_EVENT").putExtras(extras))
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val posted = await { shadowOf(manager).allNotifications.firstOrNull() }!!
        assertEquals("Welcome to London Bridge", shadowOf(posted).contentTitle.toString())
        assertEquals("You are near 1.01. Check in now?", shadowOf(posted).contentText.toString())
        // The notification's content intent must open MainActivity; the last saved intent is the
        // one it fires.
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntents.last().component!!.className)
        // Exactly one notification, so the message was not shown twice.
        assertEquals(1, shadowOf(manager).allNotifications.size)
        // Today's start and tomorrow's start in the system zone give the window that holds today's
        // bookings.
        val today = Date.from(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant())
        val tomorrow = Date.from(LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant())
        // The cast is what exposes bookingsBetween on the returned repository.
        val stored = AppComponent.get().createSettingsRepository() as TeamRepository
        // takeIf keeps the result null while nothing is ReadyToRelease, so await polls until a
        // booking is marked.
        val marked = await { stored.bookingsBetween(today, tomorrow).blockingGet().filter { it?.status == BookingStatus.ReadyToRelease }.takeIf { it.isNotEmpty() } }!!
        // Only the booking at the desk the message names (1.01, not 1.02).
        assertEquals(listOf("1.01"), marked.map { it!!.deskName })
    }

    /** A data-only message of Type geofence, handed to MessagingService, clears the app's geofences; one of Type workstatus does not. */
    @Test
    fun geofenceDataMessageClearsTheRegisteredGeofences() {
        // Signing in first brings the app up, so MessagingService has a running app behind it.
        AppStartScreens.signIn(server, false)
        val context = RuntimeEnvironment.getApplication()
        // A geofence as the app registers them: transitions go to GeoFenceBroadcastReceiver, request code 0.
        val fence = Geofence.Builder().setRequestId("10").setCircularRegion(51.5055, -0.0865, 150f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build()
        // Request code 0 and FLAG_UPDATE_CURRENT, as the comment above says the app uses, so this
        // PendingIntent matches the app's own.
        val target = PendingIntents.getBroadcast(context, 0, Intent(context, GeoFenceBroadcastReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
        val fences = DeviceGeofencingClient.of(context).geofences
        // Added straight to the client, bypassing the app, so only the message handling is under
        // test.
        DeviceGeofencingClient.of(context).addGeofences(GeofencingRequest.Builder().addGeofences(listOf(fence)).build(), target)
        assertEquals(1, fences.size)

        // A work status message leaves them (its branch does nothing).
        Robolectric.buildService(MessagingService::class.java, Intent("com.google.firebase.MESSAGING_EVENT")
            .setPackage(context.packageName).putExtra("Type", "WorkStatus")).create().startCommand(0, 1)
        // Lets any work started by the WorkStatus message finish, so the unchanged count below is
        // meaningful.
        AppStartScreens.idle()
        assertEquals(1, fences.size)
        val message = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName).putExtra("Type", "Geofence")
        Robolectric.buildService(MessagingService::class.java, message).create().startCommand(0, 1)
        // Removal runs asynchronously; takeIf turns false into null until the map is empty.
        await { fences.isEmpty().takeIf { it } }
    }
}
