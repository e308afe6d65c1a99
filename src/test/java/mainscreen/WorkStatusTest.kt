package mainscreen

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixrania.deskbooking.application.main.FragmentMainTabsContainer
import com.ixrania.deskbooking.application.main.FragmentTodayBookingsList
import com.ixrania.deskbooking.fragments.FragmentChoice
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
import java.time.LocalDate

/** The Today card's attendance line offers today's work status; not working is saved on the server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WorkStatusTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    private fun <T : Any> await(value: () -> T?): T = AppStartScreens.await { value() }!!

    private fun texts(view: View) = StringBuilder().also { AppStartScreens.collectTexts(view, it) }.toString()

    @Test
    fun todaysStatusIsSetToNotWorking() {
        val (main, today) = chooseStatus(com.ixrania.deskbooking.R.string.set_working_status_not_working)
        await { server.data.attendance[1 to DeskServer.today()]?.takeIf { it.first == 2 } }
        // Not working, the day's desk booking goes (as the first commit's save does) and the Today tab shows the new status.
        await { if (server.data.deskBookings.isEmpty()) true else null }
        val status = main.getString(com.ixrania.deskbooking.R.string.book_status_out_of_off)
        await { today.childFragmentManager.findFragmentByTag("wfh_bookings")?.view?.takeIf { it.isShown && texts(it).contains(status) } }
        AppStartScreens.record(main.window.decorView, "work-status-not-working", main)
        // The status chosen, the Today toolbar has nothing to go back to: no back arrow.
        assertEquals(null, main.findViewById<androidx.appcompat.widget.Toolbar>(com.ixrania.deskbooking.R.id.toolbar)!!.navigationIcon)
    }

    @Test
    fun todaysStatusIsSetToWorkingFromHome() {
        val (main, today) = chooseStatus(com.ixrania.deskbooking.R.string.set_working_status_work_from_home)
        await { server.data.attendance[1 to DeskServer.today()]?.takeIf { it.first == 1 } }
        // Working from home, the Today tab says so.
        val status = main.getString(com.ixrania.deskbooking.R.string.book_status_non_working_day)
        await { today.childFragmentManager.findFragmentByTag("wfh_bookings")?.view?.takeIf { it.isShown && texts(it).contains(status) } }
        AppStartScreens.record(main.window.decorView, "work-status-home", main)
    }

    /** Opens today's status choice from the Today card (in the office today, with a desk booked) and picks [choice]. */
    private fun chooseStatus(choice: Int): Pair<AppCompatActivity, androidx.fragment.app.Fragment> {
        // The user is on a return-to-office plan: in the office today, with a desk booked.
        server.data.attendance[1 to DeskServer.today()] = 0 to 10
        server.data.deskBookings += DeskBooking(server.data.newId(), 1, 5002, LocalDate.now(), 3)
        val main = AppStartScreens.signIn(server, false) as AppCompatActivity
        val tabs = main.supportFragmentManager.findFragmentByTag("tabbed_view") as FragmentMainTabsContainer
        tabs.binding!!.tabLayout.getTabAt(2)!!.view.performClick()
        val today = await { main.supportFragmentManager.findFragmentByTag("today_view") }
        val card = await { today.childFragmentManager.findFragmentByTag("today_bookings") as FragmentTodayBookingsList? }
        await { card.binding?.price?.text?.takeIf { it.isNotEmpty() } }
        await { card.binding!!.note.takeIf { it.hasOnClickListeners() } }.performClick()

        val dialog = await { today.childFragmentManager.findFragmentByTag("status_choice") as FragmentChoice? }
        val list = await { dialog.dialog?.window?.decorView?.let { AppStartScreens.first(it, RecyclerView::class.java) } }
        AppStartScreens.record(dialog.dialog!!.window!!.decorView, "work-status-choice", main)
        // Every option of the list shows (its rows fit their content).
        assertEquals(list.adapter!!.itemCount, list.childCount)
        assertTrue(AppStartScreens.all(list, TextView::class.java).any { it.text.toString() == main.getString(com.ixrania.deskbooking.R.string.set_working_status_work_from_home) })
        val label = main.getString(choice)
        var item: View = await { AppStartScreens.all(list, TextView::class.java).firstOrNull { it.text.toString() == label } }
        while (item.parent !== list) item = item.parent as View
        item.performClick()
        return main to today
    }
}
