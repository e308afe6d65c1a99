/*
 * Checks that booking the fifth desk asks for an in-app review. The test signs in and stores a
 * first milestone of "4". It then books desk 1.03 from the floor plan's list and waits for the
 * booking on the server and the milestone moving to "5". Last, it waits for AndroidMainPresenter
 * to log the review failure together with a ReviewException.
 */
package settings

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.booking2.AppComponent
import com.google.android.play.core.review.ReviewException
import com.ixrania.deskbooking.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog
import server.DeskServer
import start.AppStartScreens
import start.AppStartScreens.await

/** The fifth desk booking asks Play for the in-app review (this device has no Play Store: nothing is shown). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReviewTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    @Test
    fun fifthBookingAsksForAReview() {
        val main = AppStartScreens.signIn(server, false) as FragmentActivity
        // Four bookings were made before.
        AppComponent.get().session.firstMilestone = "4"
        // Without applyEdits, the edited milestone is not applied.
        AppComponent.get().session.applyEdits()
        val root = main.window.decorView
        await { root.findViewById<Button>(R.id.find_desks_button) }!!.performClick()
        val book = main.getString(R.string.seats_book_action)
        // The floor plan page's desk list shows 1.03 once scrolled to it.
        var row: View = AppStartScreens.scrolledTo(await { root.findViewById<View>(R.id.list_163) }!!, "1.03")
        // Climbs from the 1.03 text until its parent also holds a Book text, so the tap lands on
        // the action in 1.03's own row rather than another row's.
        while (AppStartScreens.all(row.parent as View, TextView::class.java).none { it.text.toString() == book }) row = row.parent as View
        AppStartScreens.all(row.parent as View, TextView::class.java).first { it.text.toString() == book }.performClick()

        // Waits for the server to record a booking for userId 1.
        await { server.data.deskBookings.firstOrNull { it.userId == 1 } }
        await { AppComponent.get().session.firstMilestone.takeIf { it == "5" } }
        val failed = main.getString(R.string.main_message_error_failed_to_show_in_app_review)
        // ShadowLog keeps the app's log calls; the match needs both the failure message and a
        // ReviewException as the throwable.
        await { ShadowLog.getLogsForTag("AndroidMainPresenter").firstOrNull { it.msg == failed && it.throwable is ReviewException } }
    }
}
