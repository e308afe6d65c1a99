package desks

import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.databinding.DataBindingUtil
import app.cells.BookingRtoViewModel
import app.databinding.ItemDetailBinding
import com.ixrania.deskbooking.application.desk.FragmentDesksList
import com.ixrania.deskbooking.application.main.FragmentBookingsList
import com.ixrania.deskbooking.application.main.FragmentSearchWorkspace
import com.ixrania.deskbooking.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import com.ixrania.condeco.domain.model.BookingType
import server.DeskBooking
import server.DeskServer
import start.AppStartScreens
import java.time.LocalDate

/** The search screen's find-desks button lists the free desks of the user's default floor for today, filtered by the chosen attributes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeskSearchTest {
    @Test
    fun findDesksListsTheFreeDesks() {
        val server = DeskServer()
        // A colleague has desk 1.01 today: it is not offered.
        server.data.deskBookings.add(DeskBooking(server.data.newId(), 2, 5001, LocalDate.now(), 3))
        val activity = signInPastThePrompt(server)
        val root = activity.window.decorView
        AppStartScreens.await { root.findViewById<Button>(R.id.find_desks_button)?.takeIf { it.isShown } }!!.performClick()
        AppStartScreens.await { AppStartScreens.all(root, TextView::class.java).firstOrNull { it.text.toString() == "1.02" } }
        // The result's floor plan page shows the floor's image.
        AppStartScreens.planShown(activity)
        AppStartScreens.record(root, "desks-search", activity)
        val desks = deskNames(activity)
        assertTrue(desks.toString(), desks.containsAll(listOf("1.02", "1.03")))
        assertFalse(desks.toString(), "1.01" in desks)
    }

    /** Back on the found desks goes back to the search form, as the toolbar's arrow does. */
    @Test
    fun backLeavesTheFoundDesksForTheSearch() {
        val activity = signInPastThePrompt(DeskServer())
        val root = activity.window.decorView
        AppStartScreens.await { root.findViewById<Button>(R.id.find_desks_button)?.takeIf { it.isShown } }!!.performClick()
        AppStartScreens.await { AppStartScreens.all(root, TextView::class.java).firstOrNull { it.text.toString() == "1.02" } }
        activity.onBackPressedDispatcher.onBackPressed()
        AppStartScreens.await { activity.supportFragmentManager.findFragmentByTag("desk_selection")?.takeIf { !it.isVisible } }
        AppStartScreens.record(root, "desks-back", activity)
        assertFalse(activity.isFinishing)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("find_workspace_search")!!.isVisible)
    }

    @Test
    fun chosenAttributeFiltersTheFoundDesks() {
        val server = DeskServer()
        val activity = signInPastThePrompt(server)
        val root = activity.window.decorView
        AppStartScreens.await { root.findViewById<Button>(R.id.select_attributes_button)?.takeIf { it.isShown } }!!.performClick()
        val search = activity.supportFragmentManager.findFragmentByTag("find_workspace_search")!!
        val dialog = AppStartScreens.await { (search.childFragmentManager.findFragmentByTag("attributes") as DialogFragment?)?.dialog }!!
        val row = AppStartScreens.await { AppStartScreens.all(dialog.window!!.decorView, TextView::class.java).firstOrNull { it.text.toString() == "Standing desk" } }!!
        AppStartScreens.record(dialog.window!!.decorView, "desks-attributes", activity)
        row.performClick()
        AppStartScreens.idle()
        // The choice's button says what it does, and closes the choice.
        AppStartScreens.all(dialog.window!!.decorView, Button::class.java).single { it.text.toString() == "Done" }.performClick()
        AppStartScreens.await { dialog.takeIf { !it.isShowing && search.childFragmentManager.findFragmentByTag("attributes") == null } }
        AppStartScreens.idle()
        assertEquals(null, search.childFragmentManager.findFragmentByTag("attributes"))
        root.findViewById<Button>(R.id.find_desks_button)!!.performClick()
        AppStartScreens.await { AppStartScreens.all(root, TextView::class.java).firstOrNull { it.text.toString() == "1.02" } }
        AppStartScreens.planShown(activity)
        AppStartScreens.record(root, "desks-search-standing", activity)
        assertEquals(setOf("1.02"), deskNames(activity).toSet())
    }

    /** The floor choice and the calendar: the calendar's own search finds the desks of the chosen floor free on every chosen day. */
    @Test
    fun chosenFloorAndDayFilterTheFoundDesks() {
        val server = DeskServer()
        // Kim has desk 2.02 today, which is taken off; Sam has desk 2.01 on the second of the two days chosen.
        val days = listOf(LocalDate.now().plusDays(1), LocalDate.now().plusDays(2))
        server.data.deskBookings.add(DeskBooking(server.data.newId(), 3, 5012, LocalDate.now(), 3))
        server.data.deskBookings.add(DeskBooking(server.data.newId(), 2, 5011, days[1], 3))
        val activity = AppStartScreens.signIn(server, false) as FragmentActivity
        val root = activity.window.decorView
        // The start's auto check-in prompt is answered, which shows the search form.
        val prompt = AppStartScreens.autoCheckInPrompt(activity)
        prompt.primaryButton.performClick()
        AppStartScreens.await { root.findViewById<Button>(R.id.select_floor_button)?.takeIf { it.isShown } }!!.performClick()
        val search = activity.supportFragmentManager.findFragmentByTag("find_workspace_search")!!
        val dialog = AppStartScreens.await { (search.childFragmentManager.findFragmentByTag("floor_choice") as DialogFragment?)?.dialog }!!
        clickRowWith(dialog.window!!.decorView, "Floor 2")
        AppStartScreens.idle()
        // The calendar shows each day's number: today is taken off and the next two days chosen.
        root.findViewById<Button>(R.id.select_date_button)!!.performClick()
        for (day in 0..2) { dayOf(search, day).performClick(); AppStartScreens.idle() }
        val calendar = search.childFragmentManager.findFragmentByTag("fragment_dates_selection")!!.requireView()
        assertEquals("%02d".format(days[0].dayOfMonth), dayOf(search, 1).text.toString())
        AppStartScreens.record(root, "desks-calendar", activity)
        AppStartScreens.all(calendar, Button::class.java).single { it.text.toString() == activity.getString(R.string.search) }.performClick()
        AppStartScreens.await { AppStartScreens.all(root, TextView::class.java).firstOrNull { it.text.toString() == "2.02" } }
        AppStartScreens.planShown(activity)
        AppStartScreens.record(root, "desks-search-floor-2-two-days", activity)
        assertEquals(setOf("2.02"), deskNames(activity).toSet())
    }

    /** The country and location choices and the calendar's group row: the desks found are those of the chosen location's group, whose half days the calendar offers. */
    @Test
    fun chosenCountryAndGroupFilterTheFoundDesks() {
        val server = DeskServer()
        server.data.group(110)!!.allDay = false
        val activity = signInPastThePrompt(server)
        val root = activity.window.decorView
        AppStartScreens.await { root.findViewById<Button>(R.id.select_country_button)?.takeIf { it.isShown } }!!.performClick()
        val search = activity.supportFragmentManager.findFragmentByTag("find_workspace_search")!!
        val countries = AppStartScreens.await { (search.childFragmentManager.findFragmentByTag("country_choice") as DialogFragment?)?.dialog }!!
        clickRowWith(countries.window!!.decorView, "Ireland")
        AppStartScreens.await { (search as FragmentSearchWorkspace).presenterProvider.get().selectedGroup }
        // The location choice offers Ireland's location.
        root.findViewById<Button>(R.id.select_location_button)!!.performClick()
        val locations = AppStartScreens.await { (search.childFragmentManager.findFragmentByTag("location_choice") as DialogFragment?)?.dialog }!!
        clickRowWith(locations.window!!.decorView, "Dublin Docks")
        AppStartScreens.idle()
        // The calendar's group row shows the group searched in Dublin Docks and opens the choice of its groups.
        root.findViewById<Button>(R.id.select_date_button)!!.performClick()
        val calendar = AppStartScreens.await { search.childFragmentManager.findFragmentByTag("fragment_dates_selection")?.view }!!
        // Quay house books half days: tomorrow's cell offers its morning and its evening, and a tapped morning is searched.
        val day = DataBindingUtil.getBinding<ItemDetailBinding>(AppStartScreens.await { AppStartScreens.first(calendar, RecyclerView::class.java).findViewHolderForAdapterPosition(1) }!!.itemView)!!
        assertTrue(day.titleView.isShown && day.timeView.isShown)
        day.titleView.performClick()
        AppStartScreens.idle()
        assertTrue((search as FragmentSearchWorkspace).presenterProvider.get().selectedSlots.any { it.date == org.threeten.bp.LocalDate.now().plusDays(1) && it.type == BookingType.Morning })
        clickRowWith(calendar, "Quay house")
        val groups = AppStartScreens.await { (search.childFragmentManager.findFragmentByTag("group_choice") as DialogFragment?)?.dialog }!!
        AppStartScreens.record(groups.window!!.decorView, "desks-group-choice", activity)
        assertEquals(1, AppStartScreens.all(groups.window!!.decorView, TextView::class.java).count { it.text.toString() == "Quay house" })
        clickRowWith(groups.window!!.decorView, "Quay house")
        AppStartScreens.idle()
        AppStartScreens.all(calendar, Button::class.java).single { it.text.toString() == activity.getString(R.string.search) }.performClick()
        AppStartScreens.await { AppStartScreens.all(root, TextView::class.java).firstOrNull { it.text.toString() == "G.01" } }
        AppStartScreens.record(root, "desks-search-dublin", activity)
        // No floor was chosen: the header says any floor, each desk's row its own floor.
        val texts = AppStartScreens.all(root, TextView::class.java).filter { it.isShown }.map { it.text.toString() }
        assertTrue(texts.toString(), texts.any { "Any floor" in it } && "Floor 1" in texts && texts.none { "Floor -1" in it })
        assertEquals(setOf("G.01", "G.02"), deskNames(activity).toSet())
    }

    /** The calendar's best-available button, where the group books one, books a free desk of the searched floor; a full floor gives the booking's error. */
    @Test
    fun bestAvailableBooksAFreeDesk() {
        val server = DeskServer()
        // The main building books a best available desk; colleagues have every desk of floor 1 today.
        server.data.group(100)!!.bookBestAvailable = true
        val taken = listOf(5001, 5002, 5003).mapIndexed { i, desk -> DeskBooking(server.data.newId(), i + 2, desk, LocalDate.now(), 3) }
        server.data.deskBookings.addAll(taken)
        val activity = signInPastThePrompt(server)
        val root = activity.window.decorView
        AppStartScreens.await { root.findViewById<Button>(R.id.select_date_button)?.takeIf { it.isShown } }!!.performClick()
        val search = activity.supportFragmentManager.findFragmentByTag("find_workspace_search")!!
        val best = AppStartScreens.await { search.childFragmentManager.findFragmentByTag("fragment_dates_selection")?.view?.let { calendar ->
            AppStartScreens.all(calendar, Button::class.java).firstOrNull { it.text.toString() == activity.getString(R.string.book_best_available) && it.isShown } } }!!
        AppStartScreens.record(root, "desks-best-available", activity)
        best.performClick()
        AppStartScreens.await { AppStartScreens.all(root, TextView::class.java).firstOrNull { it.text.contains("Desk spaces are no longer available.") } }
        assertTrue(server.data.deskBookings.none { it.userId == 1 })

        // Desk 1.02 is freed: it is booked, and the bookings tab shows it.
        server.data.deskBookings.remove(taken[1])
        best.performClick()
        val booking = AppStartScreens.await { server.data.deskBookings.firstOrNull { it.userId == 1 } }!!
        assertEquals(5002, booking.deskId)
        assertEquals(LocalDate.now(), booking.date)
        AppStartScreens.await { (activity.supportFragmentManager.findFragmentByTag("fragment_my_bookings")?.childFragmentManager?.findFragmentByTag("bookings_fragment")
            as FragmentBookingsList?)?.listAdapter?.items?.firstOrNull { (it as? BookingRtoViewModel)?.booking?.deskName == "1.02" } }
        AppStartScreens.record(root, "desks-best-available-booked", activity)
    }

    /** A search made offline fails; back online, the find-desks button searches again. */
    @Test
    fun findDesksSearchesAgainAfterAFailedSearch() {
        val activity = signInPastThePrompt(DeskServer())
        val root = activity.window.decorView
        val manager = activity.getSystemService(ConnectivityManager::class.java)!!
        val network = shadowOf(manager)
        val online = manager.activeNetworkInfo
        network.setActiveNetworkInfo(null)
        val find = AppStartScreens.await { root.findViewById<Button>(R.id.find_desks_button)?.takeIf { it.isShown } }!!
        find.performClick()
        AppStartScreens.idle()
        network.setActiveNetworkInfo(online)
        find.performClick()
        AppStartScreens.await { AppStartScreens.all(root, TextView::class.java).firstOrNull { it.text.toString() == "1.02" } }
    }

    /** The calendar's cell of the day, days from today. */
    /** Signs in and answers the start's auto check-in prompt, as a user must before the search form. */
    private fun signInPastThePrompt(server: DeskServer): FragmentActivity =
        (AppStartScreens.signIn(server, false) as FragmentActivity).also { AppStartScreens.autoCheckInPrompt(it).primaryButton.performClick() }

    private fun dayOf(search: Fragment, day: Int): TextView = AppStartScreens.await {
        val calendar = search.childFragmentManager.findFragmentByTag("fragment_dates_selection")?.view ?: return@await null
        AppStartScreens.first(calendar, RecyclerView::class.java).findViewHolderForAdapterPosition(day)?.itemView?.let { AppStartScreens.first(it, TextView::class.java) }
    }!!

    /** Taps the row that shows the text (a choice's heading may name the chosen value too: it takes no taps). */
    private fun clickRowWith(root: View, text: String) {
        fun row(view: View): View? = if (view.hasOnClickListeners()) view else (view.parent as? View)?.let(::row)
        AppStartScreens.await { AppStartScreens.all(root, TextView::class.java).filter { it.text.toString() == text }.firstNotNullOfOrNull(::row) }!!.performClick()
    }

    /** The desks of the result's desk list page. */
    private fun deskNames(activity: FragmentActivity): List<String> {
        fun pages(m: FragmentManager): List<Fragment> = m.fragments.flatMap { listOf(it) + pages(it.childFragmentManager) }
        val list = pages(activity.supportFragmentManager).first { it is FragmentDesksList }.requireView()
        return AppStartScreens.all(list, TextView::class.java).map { it.text.toString() }.filter { it.matches(Regex("[\\dG]\\.\\d\\d")) }
    }
}
