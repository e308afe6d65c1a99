package desks

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.desk.FragmentDesksList
import com.ixrania.deskbooking.application.desk.FragmentFloorPlan
import com.ixrania.deskbooking.application.findcolleague.FragmentFindColleagues
import com.ixrania.deskbooking.application.main.FragmentFindColleague
import com.ixrania.deskbooking.application.main.FragmentFindColleagueOptions
import com.ixrania.deskbooking.application.main.MainActivity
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

/** A desk near a colleague is booked from the colleague's booking on the book-for-colleague tab (a desk taken meanwhile is refused). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ColleagueDeskTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    @Test
    fun deskNearAColleagueIsBooked() {
        // Sam has desk 1.02 today.
        server.data.deskBookings += DeskBooking(server.data.newId(), 2, 5002, LocalDate.now(), 3)
        val main = colleagueTab()
        val tab = main.supportFragmentManager.findFragmentByTag("find_colleague") as FragmentFindColleague
        val options = await { tab.childFragmentManager.findFragmentByTag("colleagues_options") as FragmentFindColleagueOptions? }!!
        clickRowWith(options.requireView(), main.getString(R.string.book_for_colleague))
        val search = await { (tab.childFragmentManager.findFragmentByTag("fragment_find_colleagues") as FragmentFindColleagues?)?.binding }!!
        search.searchView.setQuery("Sam", false)
        await { texts(search.root).takeIf { "Sam Lee" in it } }
        clickRowWith(search.root, "Sam Lee")
        val chosen = await { (tab.childFragmentManager.findFragmentByTag("colleagues_options") as FragmentFindColleagueOptions?)?.view?.takeIf { "Sam Lee" in texts(it) } }!!
        AppStartScreens.first(chosen, Button::class.java).performClick()
        val bookings = await { tab.childFragmentManager.findFragmentByTag("colleagues_bookings")?.view?.takeIf { "1.02" in texts(it) } }!!
        // Sam's booking is tapped once the desks near it were looked up (until then the tap waits).
        val near = await { main.supportFragmentManager.findFragmentByTag("near_colleague_desk") ?: run { clickRowWith(bookings, "1.02"); null } }!!
        // The desks near Sam: 1.01 is booked for the whole day.
        val list = await { pages(near.childFragmentManager).firstOrNull { it is FragmentDesksList }?.view?.takeIf { "1.01" in texts(it) } }!!
        AppStartScreens.record(main.window.decorView, "near-colleague-desks", main)
        // The plan's desk card names the desk type with the colleague's building.
        assertTrue("Desk, Main building" in texts(near.requireView()))

        // Another colleague takes 1.03 meanwhile: its booking gives the server's refusal and the desks show again.
        server.data.deskBookings += DeskBooking(server.data.newId(), 3, 5003, LocalDate.now(), 3)
        bookActionOf(list, "1.03", main).performClick()
        var times = await { (main.supportFragmentManager.findFragmentByTag("fragment_colleague_time_choice") as androidx.fragment.app.DialogFragment?)?.dialog }!!
        // The time choice's header names whose desk is booked: Sam's, not the user's.
        assertTrue("Sam Lee has 1.02 booked for All day. Book 1.03?" in texts(times.window!!.decorView))
        AppStartScreens.record(times.window!!.decorView, "near-colleague-time-choice", main)
        clickRowWith(times.window!!.decorView, main.getString(R.string.STRING_ALL_DAY))
        await { AppStartScreens.all(main.window.decorView, TextView::class.java).firstOrNull { it.text.contains("Requested desk has already been booked.") } }
        assertTrue(server.data.deskBookings.none { it.userId == 1 })

        bookActionOf(list, "1.01", main).performClick()
        times = await { (main.supportFragmentManager.findFragmentByTag("fragment_colleague_time_choice") as androidx.fragment.app.DialogFragment?)?.dialog?.takeIf { it.isShowing } }!!
        clickRowWith(times.window!!.decorView, main.getString(R.string.STRING_ALL_DAY))
        val booking = await { server.data.deskBookings.firstOrNull { it.userId == 1 } }!!
        assertEquals(5001, booking.deskId)
        assertEquals(LocalDate.now(), booking.date)
        // The server has the booking before the app has its answer: the screen is the confirmation once it shows.
        await { main.supportFragmentManager.findFragmentByTag("booking_confirmation")?.view?.takeIf { it.isShown } }
        AppStartScreens.record(main.window.decorView, "near-colleague-booked", main)
    }

    /** The search form's book-for choice finds a colleague by name; the desk booked from the result is the colleague's. */
    @Test
    fun deskIsBookedForAColleague() {
        val main = AppStartScreens.signIn(server, false) as MainActivity
        val root = main.window.decorView
        AppStartScreens.autoCheckInPrompt(main).primaryButton.performClick()
        await { root.findViewById<Button>(R.id.book_for_button)?.takeIf { it.isShown } }!!.performClick()
        val search = main.supportFragmentManager.findFragmentByTag("find_workspace_search")!!
        val dialog = await { (search.childFragmentManager.findFragmentByTag("book_for_choice") as androidx.fragment.app.DialogFragment?)?.dialog }!!
        clickRowWith(dialog.window!!.decorView, main.getString(R.string.book_for_colleague))
        val colleagues = await { search.childFragmentManager.findFragmentByTag("select_colleague")?.view }!!
        AppStartScreens.first(colleagues, androidx.appcompat.widget.SearchView::class.java).setQuery("Sam", false)
        // The results come after the search's typing pause; the search screen is laid out as a frame draws it.
        await {
            colleagues.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
            colleagues.layout(0, 0, root.width, root.height)
            texts(colleagues).takeIf { "Sam Lee" in it }
        }
        AppStartScreens.record(root, "book-for-colleague-found", main)
        clickRowWith(colleagues, "Sam Lee")
        await { if (search.childFragmentManager.findFragmentByTag("select_colleague") == null) true else null }

        root.findViewById<Button>(R.id.find_desks_button)!!.performClick()
        val list = await { pages(main.supportFragmentManager).firstOrNull { it is FragmentDesksList }?.view }!!
        AppStartScreens.scrolledTo(list, "1.03")
        bookActionOf(list, "1.03", main).performClick()
        val booking = await { server.data.deskBookings.firstOrNull { it.deskId == 5003 } }!!
        assertEquals(2, booking.userId)
        // The app's answer to the booking ends its wait: the dialogue goes and the bookings tab shows.
        await { main.supportFragmentManager.findFragmentByTag("fragment_my_bookings")?.view?.takeIf { it.isShown && main.supportFragmentManager.findFragmentByTag("progress_dlg") == null } }
        AppStartScreens.record(root, "book-for-colleague-booked", main)
    }

    private fun colleagueTab(): MainActivity {
        val main = AppStartScreens.signIn(server, false) as MainActivity
        AppStartScreens.first(main.window.decorView, TabLayout::class.java).getTabAt(3)!!.view.performClick()
        return main
    }

    private fun pages(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + pages(it.childFragmentManager) }

    /** The book action of the desk list's row that shows the desk. */
    private fun bookActionOf(list: View, desk: String, main: MainActivity): View {
        val action = main.getString(R.string.seats_book_action)
        var row: View = AppStartScreens.all(list, TextView::class.java).first { it.text.toString() == desk }
        while (AppStartScreens.all(row, TextView::class.java).none { it.text.toString() == action }) row = row.parent as View
        return AppStartScreens.all(row, TextView::class.java).first { it.text.toString() == action }
    }

    private fun clickRowWith(root: View, text: String) {
        var view: View = AppStartScreens.all(root, TextView::class.java).first { it.text.toString() == text }
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    private fun texts(view: View): List<String> = AppStartScreens.all(view, TextView::class.java).map { it.text.toString() }
}
