package desks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ixrania.deskbooking.application.desk.FragmentDesksList
import com.ixrania.deskbooking.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** J24: the search screen's find-desks button lists the free desks of the user's default floor for today, filtered by the chosen attributes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeskSearchTest {
    @Test
    fun findDesksListsTheFreeDesks() {
        val server = DeskServer()
        // A colleague has desk 1.01 today: it is not offered.
        server.data.deskBookings.add(DeskBooking(server.data.newId(), 2, 5001, LocalDate.now(), 3))
        val activity = AppStartScreens.signIn(server, false) as FragmentActivity
        val root = activity.window.decorView
        AppStartScreens.await { root.findViewById<Button>(R.id.find_desks_button) }!!.performClick()
        AppStartScreens.await { AppStartScreens.all(root, TextView::class.java).firstOrNull { it.text.toString() == "1.02" } }
        AppStartScreens.record(root, "desks-search", activity)
        val desks = deskNames(activity)
        assertTrue(desks.toString(), desks.containsAll(listOf("1.02", "1.03")))
        assertFalse(desks.toString(), "1.01" in desks)
    }

    @Test
    fun chosenAttributeFiltersTheFoundDesks() {
        val server = DeskServer()
        val activity = AppStartScreens.signIn(server, false) as FragmentActivity
        val root = activity.window.decorView
        AppStartScreens.await { root.findViewById<Button>(R.id.select_attributes_button) }!!.performClick()
        val search = activity.supportFragmentManager.findFragmentByTag("find_workspace_search")!!
        val dialog = AppStartScreens.await { (search.childFragmentManager.findFragmentByTag("attributes") as DialogFragment?)?.dialog }!!
        val row = AppStartScreens.await { AppStartScreens.all(dialog.window!!.decorView, TextView::class.java).firstOrNull { it.text.toString() == "Standing desk" } }!!
        AppStartScreens.record(dialog.window!!.decorView, "desks-attributes", activity)
        row.performClick()
        AppStartScreens.idle()
        dialog.dismiss()
        AppStartScreens.idle()
        root.findViewById<Button>(R.id.find_desks_button)!!.performClick()
        AppStartScreens.await { AppStartScreens.all(root, TextView::class.java).firstOrNull { it.text.toString() == "1.02" } }
        AppStartScreens.record(root, "desks-search-standing", activity)
        assertEquals(setOf("1.02"), deskNames(activity).toSet())
    }

    /** The floor choice and the calendar: the desks found are those of the chosen floor free on the chosen day. */
    @Test
    fun chosenFloorAndDayFilterTheFoundDesks() {
        val server = DeskServer()
        // Sam has desk 2.01 tomorrow.
        val tomorrow = LocalDate.now().plusDays(1)
        server.data.deskBookings.add(DeskBooking(server.data.newId(), 2, 5011, tomorrow, 3))
        val activity = AppStartScreens.signIn(server, false) as FragmentActivity
        val root = activity.window.decorView
        AppStartScreens.await { root.findViewById<Button>(R.id.select_floor_button) }!!.performClick()
        val search = activity.supportFragmentManager.findFragmentByTag("find_workspace_search")!!
        val dialog = AppStartScreens.await { (search.childFragmentManager.findFragmentByTag("floor_choice") as DialogFragment?)?.dialog }!!
        clickRowWith(dialog.window!!.decorView, "Floor 2")
        AppStartScreens.idle()
        // The calendar: today is taken off and tomorrow chosen.
        root.findViewById<Button>(R.id.select_date_button)!!.performClick()
        for (day in 0..1) { dayOf(search, root, day).performClick(); AppStartScreens.idle() }
        AppStartScreens.record(root, "desks-calendar", activity)
        root.findViewById<Button>(R.id.find_desks_button)!!.performClick()
        AppStartScreens.await { AppStartScreens.all(root, TextView::class.java).firstOrNull { it.text.toString() == "2.02" } }
        AppStartScreens.record(root, "desks-search-floor-2-tomorrow", activity)
        assertEquals(setOf("2.02"), deskNames(activity).toSet())
    }

    /** The calendar's cell of the day, days from today, laid out as a frame draws it. */
    private fun dayOf(search: Fragment, root: View, day: Int): View = AppStartScreens.await {
        val calendar = search.childFragmentManager.findFragmentByTag("fragment_dates_selection")?.view ?: return@await null
        calendar.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        calendar.layout(0, 0, root.width, root.height)
        val list = AppStartScreens.first(calendar, RecyclerView::class.java)
        list.findViewHolderForAdapterPosition(day)?.itemView?.let { AppStartScreens.first(it, TextView::class.java) }
    }!!

    private fun clickRowWith(root: View, text: String) {
        var view: View = AppStartScreens.await { AppStartScreens.all(root, TextView::class.java).firstOrNull { it.text.toString() == text } }!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** The desks of the result's desk list page. */
    private fun deskNames(activity: FragmentActivity): List<String> {
        fun pages(m: FragmentManager): List<Fragment> = m.fragments.flatMap { listOf(it) + pages(it.childFragmentManager) }
        val list = pages(activity.supportFragmentManager).first { it is FragmentDesksList }.requireView()
        return AppStartScreens.all(list, TextView::class.java).map { it.text.toString() }.filter { it.matches(Regex("\\d\\.\\d\\d")) }
    }
}
