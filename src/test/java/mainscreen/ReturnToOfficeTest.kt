package mainscreen

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.FragmentMainTabsContainer
import com.ixrania.deskbooking.application.main.FragmentTodayBookingsList
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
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
import server.DeskBooking
import server.DeskServer
import start.AppStartScreens
import java.time.LocalDate

/**
 * J23 (its tab): with office days mandated and the user's attendance records on the server, the
 * main screen's next start has the fourth "return to office" tab.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReturnToOfficeTest {
    private val server = DeskServer(mandateSetInOffice = true)

    @After
    fun stop() = server.stop()

    private fun <T : Any> await(value: () -> T?): T = AppStartScreens.await { value() }!!

    private fun tabs(main: Activity) = (main as AppCompatActivity).supportFragmentManager.findFragmentByTag("tabbed_view") as FragmentMainTabsContainer

    @Test
    fun mandatedOfficeDaysAddTheReturnToOfficeTab() {
        server.data.attendance[1 to DeskServer.today()] = 0 to 10
        server.data.deskBookings += DeskBooking(server.data.newId(), 1, 5002, LocalDate.now(), 3)
        val first = AppStartScreens.signIn(server, false)
        // The Home tab loads today's attendance, which tells the app the user is on a return-to-office plan.
        tabs(first).binding!!.tabLayout.getTabAt(2)!!.view.performClick()
        val card = await {
            (first as AppCompatActivity).supportFragmentManager.findFragmentByTag("today_view")?.childFragmentManager
                ?.findFragmentByTag("today_bookings") as FragmentTodayBookingsList?
        }
        await { card.binding?.price?.text?.takeIf { it.isNotEmpty() } }

        // The next start, with the stored session, opens the main screen with the fourth tab.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()
        Robolectric.buildActivity(DeskStartupActivity::class.java).setup()
        val intent: Intent = await { shadowOf(app).nextStartedActivity }
        val main = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        val layout = await { tabs(main).binding?.tabLayout }
        assertEquals(5, layout.tabCount)
        assertEquals(main.getString(R.string.rto_title), layout.getTabAt(3)!!.text.toString())
        AppStartScreens.record(main.window.decorView, "return-to-office-tab", main)
    }
}
