/*
 * Calls the notification action receiver directly with hand-built intents and checks, through
 * Robolectric's ShadowLog, what it writes under the "LocalNotifications" tag. An intent with a
 * start tag and one booking must log exactly one error line. An intent with neither extra must log
 * nothing.
 */
package people

import android.app.Application
import android.content.Intent
import android.net.Uri
import analytics.ErrorHandlerFactory
import app.model.Floor2
import app.model.RoomBooking
import app.model.Country2
import app.model.Location2
import app.model.WSType
import com.ixrania.condeco.application.BookingsActionReceiver
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** A booking notification action reaches the receiver as the system delivers it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookingsActionReceiverTest {
    @Test
    fun bookingsActionIsReadAndItsMissingTargetLogged() {
        ErrorHandlerFactory.loggingEnabled.set(true) // as ReleaseApplication does at start
        // RoomBooking must be Parcelable, since putParcelableArrayListExtra below accepts only
        // Parcelable elements.
        val booking = RoomBooking(5, 1, 9, "Room 9", Date(), Date(), false, 0, 0, false, true, true, false, false,
            Floor2("1", "First", 1, WSType("1", "HQ", true, Location2("2", "London", null, Country2("3", "UK"), ""))), "Sync", 2, Uri.EMPTY, false, 2, false, "Room", "1", "HQ", true, false)
        val intent = Intent("booking_action").putExtra("extra_tag", "start")
            .putParcelableArrayListExtra("extra_bookings", arrayListOf(booking))

        // onReceive runs synchronously on the test thread, so the log can be read straight after
        // it returns.
        BookingsActionReceiver().onReceive(RuntimeEnvironment.getApplication(), intent)

        val logged = ShadowLog.getLogsForTag("LocalNotifications")
        // The whole list is compared, so any further line under this tag also fails the test.
        assertEquals(listOf("Error when delivering bookings null"), logged.map { it.msg })
        // Without bookings nothing is delivered, so nothing is logged.
        ShadowLog.clear()
        // ShadowLog was cleared just above, so only lines from this call are counted.
        BookingsActionReceiver().onReceive(RuntimeEnvironment.getApplication(), Intent("booking_action"))
        assertEquals(0, ShadowLog.getLogsForTag("LocalNotifications").size)
    }
}
