package mainscreen

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import com.ixrania.deskbooking.R
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.ixrania.deskbooking.application.main.FragmentMainTabsContainer
import com.ixrania.deskbooking.application.main.FragmentTodayBookingsList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskBooking
import server.DeskServer
import start.AppStartScreens
import start.AppStartScreens.await
import java.time.LocalDate

/** The Home tab's card of today's desk booking (J14) and its actions: check in (J15), release (J18), delete (J19), self-certify (J20). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TodayBookingsTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    /** Signs in with a booking of desk 1.02 today and opens the Home tab; returns its card. */
    private fun openToday(checkedIn: Boolean): Pair<AppCompatActivity, FragmentTodayBookingsList> {
        server.data.deskBookings += DeskBooking(server.data.newId(), 1, 5002, LocalDate.now(), 3, checkedIn)
        val main = AppStartScreens.signIn(server, false) as AppCompatActivity
        val tabs = main.supportFragmentManager.findFragmentByTag("tabbed_view") as FragmentMainTabsContainer
        tabs.binding!!.tabLayout.getTabAt(2)!!.view.performClick()
        val card: FragmentTodayBookingsList = await {
            main.supportFragmentManager.findFragmentByTag("today_view")?.childFragmentManager
                ?.findFragmentByTag("today_bookings") as FragmentTodayBookingsList?
        }!!
        await { card.binding?.price?.text?.takeIf { it.isNotEmpty() } }
        return main to card
    }

    private fun texts(view: View) = StringBuilder().also { AppStartScreens.collectTexts(view, it) }.toString()

    @Test
    fun todaysDeskBookingShowsWithItsFloorAndChecksIn() {
        val (main, card) = openToday(false)
        val shown = texts(card.requireView())
        assertTrue(shown, shown.contains("1.02") && shown.contains("Floor 1, London Bridge"))

        card.binding!!.actionButton.performClick()
        await { server.data.deskBookings.singleOrNull { it.checkedIn } }
        AppStartScreens.record(main.window.decorView, "today-checked-in", main)
    }

    @Test
    fun checkedInBookingIsReleased() {
        val (_, card) = openToday(true)
        card.binding!!.actionButton.performClick()
        await { if (server.data.deskBookings.isEmpty()) true else null }
    }

    @Test
    fun bookingIsDeletedFromTheCard() {
        val (_, card) = openToday(false)
        card.binding!!.icon.performClick()
        await { if (server.data.deskBookings.isEmpty()) true else null }
    }

    @Test
    fun selfCertificationAnswerIsPosted() {
        val (main, card) = openToday(false)
        val submit = card.binding!!.secondaryButton
        assertEquals(View.VISIBLE, submit.visibility)
        submit.performClick()
        val dialog: DialogFragment = await { main.supportFragmentManager.findFragmentByTag("fragment_dlg_self_certify") as DialogFragment? }!!
        val window = dialog.requireDialog().window!!.decorView
        AppStartScreens.record(window, "today-self-certification", main)
        AppStartScreens.all(window, CheckBox::class.java).first { it.text == main.getString(R.string.self_certification_agree) }.performClick()
        AppStartScreens.all(window, Button::class.java).first { it.text == main.getString(2131951848) }.performClick()
        await { server.data.selfCertified[1 to 10] }
        assertEquals(LocalDate.now(), server.data.selfCertified[1 to 10])
    }
}
