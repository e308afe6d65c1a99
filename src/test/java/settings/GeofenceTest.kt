/*
 * Plays a geofence entry through the app with no location service running. The test builds the
 * intent the location service would send and calls GeoFenceBroadcastReceiver with it directly. It
 * checks that exactly one job was queued, then runs GeoFenceTransitionsJobIntentService's
 * onHandleWork by hand with the same intent. It ends by waiting for the server-side booking at
 * 5002 to be checked in and for a notification with the checked-in title.
 */
package settings

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Intent
import org.junit.Assert.assertEquals
import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.Geofence
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.geofence.GeoFenceBroadcastReceiver
import com.ixrania.deskbooking.geofence.GeoFenceTransitionsJobIntentService
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

/** Entering a booked location's geofence checks the booking in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GeofenceTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    @Test
    fun enteringABookedLocationChecksIn() {
        // The same object goes into the server's data and stays in this local, so the later await
        // sees the checkedIn flag the server sets on it.
        val booking = DeskBooking(server.data.newId(), 1, 5002, LocalDate.now(), 3).also { server.data.deskBookings.add(it) }
        AppStartScreens.signIn(server, false)
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION")

        // The device's location service reports an entered geofence to the app's receiver.
        val geofence = Geofence.Builder().setRequestId("10").setCircularRegion(51.5055, -0.0865, 200f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build()
        // The transition extra and the list of fences, each serialized to SafeParcelable bytes,
        // are the form from which the location library's GeofencingEvent rebuilds an event.
        val event = Intent(context, GeoFenceBroadcastReceiver::class.java)
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra("com.google.android.location.intent.extra.geofence_list",
                arrayListOf(SafeParcelableSerializer.serializeToBytes(geofence as SafeParcelable)))
        // A fresh receiver is called directly rather than through a sent broadcast, so onReceive
        // runs synchronously here.
        GeoFenceBroadcastReceiver().onReceive(context, event)
        // The job scheduler runs the enqueued work on the app's job service.
        assertEquals(1, context.getSystemService(JobScheduler::class.java)?.allPendingJobs?.size)
        // Robolectric does not run pending jobs, so the service is built and created by hand.
        val service = Robolectric.buildService(GeoFenceTransitionsJobIntentService::class.java).create().get()
        // onHandleWork is not public, so reflection makes it accessible; it receives the original
        // event, as the queued work would carry it.
        GeoFenceTransitionsJobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, event)

        // takeIf yields null until checkedIn is true, so await keeps polling the server's booking.
        await { booking.takeIf { it.checkedIn } }
        val manager = context.getSystemService(NotificationManager::class.java)
        // The check-in notification is posted asynchronously, so the first posted one is awaited.
        val posted = await { shadowOf(manager).allNotifications.firstOrNull() }!!
        assertEquals(context.getString(R.string.geofence_checked_in_title), shadowOf(posted).contentTitle.toString())
    }
}
