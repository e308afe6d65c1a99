package mainscreen

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.cells.BookingRtoViewModel
import app.cells.NotInOfficeViewModel
import app.databinding.DetailScreenBinding2
import app.databinding.ImageButtonBinding
import app.databinding.TwoTextBinding2
import com.ixrania.condeco.domain.model.AttendanceType
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.FragmentBookingsList
import com.ixrania.deskbooking.application.main.FragmentMainTabsContainer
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
import java.time.ZoneId
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * With office days mandated, the user's office records turn return to office on while the
 * app runs; its tab shows the week's office days and the user's booking cards, whose delete icon
 * deletes the booking; a card's row shows its day's free desks, its button checks in, then releases; an office day's
 * status is saved and shown at once, and a day without a booking also offers to book a desk.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReturnToOfficeTest {
    private val server = DeskServer(mandateSetInOffice = true)

    @After
    fun stop() = server.stop()

    private fun <T : Any> await(value: () -> T?): T = AppStartScreens.await { value() }!!

    /** The Home tab syncs today's attendance, whose office record adds the return-to-office tab; that tab is opened. */
    private fun openReturnToOffice(main: AppCompatActivity): com.google.android.material.tabs.TabLayout {
        tabs(main).binding!!.tabLayout.getTabAt(2)!!.view.performClick()
        val layout = await { tabs(main).binding?.tabLayout?.takeIf { it.tabCount == 5 && it.getTabAt(3)!!.text == main.getString(R.string.rto_title) } }
        layout.getTabAt(3)!!.view.performClick()
        return layout
    }

    private fun tabs(main: Activity) = (main as AppCompatActivity).supportFragmentManager.findFragmentByTag("tabbed_view") as FragmentMainTabsContainer

    @Test
    fun returnToOfficeTabShowsTheWeeksOfficeDaysAndBookingCards() {
        val today = LocalDate.now()
        val lastDay = today.with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 7)
        val officeDays = listOf(today, lastDay).distinct()
        officeDays.forEach { server.data.attendance[1 to it] = 0 to 10 }
        server.data.deskBookings += DeskBooking(server.data.newId(), 1, 5002, today, 3)
        val main = AppStartScreens.signIn(server, false) as AppCompatActivity
        // The Home tab syncs today's attendance: its office record turns return to office on.
        openReturnToOffice(main)
        val page = await {
            page(main)?.takeIf { page ->
                page.listAdapter.items.filterIsInstance<NotInOfficeViewModel>().size == officeDays.size && page.listAdapter.items.any { it is BookingRtoViewModel }
            }
        }
        val days = page.listAdapter.items.filterIsInstance<NotInOfficeViewModel>()
        assertEquals(officeDays, days.map { it.attendance.startDateTime.toInstant().atZone(ZoneId.systemDefault()).toLocalDate() })
        assertEquals("1.02", page.listAdapter.items.filterIsInstance<BookingRtoViewModel>().single().booking.deskName)
        AppStartScreens.idle()
        val list = page.viewBinding!!.headerView.list
        val shown = StringBuilder().also { AppStartScreens.collectTexts(list, it) }.toString() +
            (0 until list.childCount).joinToString { list.getChildAt(it).contentDescription.toString() }
        assertTrue(shown, shown.contains("London Bridge") && shown.contains("1.02"))
        AppStartScreens.record(main.window.decorView, "return-to-office-tab", main)
        // The tab's screen shows its own title, without the desk search's items.
        val bar = main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        assertEquals(listOf(main.getString(R.string.title_my_bookings), false, false),
            listOf(bar.title.toString(), bar.menu.findItem(R.id.searchBooking).isVisible, bar.menu.findItem(R.id.mnu_quick_filter).isVisible))

        // The card's delete icon asks first; its delete deletes the booking on the server.
        val card = list.findViewHolderForAdapterPosition(page.listAdapter.items.indexOfFirst { it is BookingRtoViewModel })!!.itemView
        DataBindingUtil.getBinding<DetailScreenBinding2>(card)!!.iconButton.performClick()
        val dialog = await { main.supportFragmentManager.findFragmentByTag("delete_booking_confirmation") as DialogFragment? }
        val buttons = dialog.requireDialog().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        DataBindingUtil.getBinding<TwoTextBinding2>(buttons)!!.secondText.performClick()
        await { if (server.data.deskBookings.isEmpty()) true else null }

        // Once the card has left the list, an office day's status asks for that day's work status; work from home is saved for that day.
        val row = await {
            AppStartScreens.idle()
            if (page.listAdapter.items.any { it is BookingRtoViewModel }) null else (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) as? ImageButtonBinding }
                .firstOrNull { it.viewModel?.date?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate() == lastDay }
        }
        row.titleView.performClick()
        val bookings = main.supportFragmentManager.findFragmentByTag("fragment_my_bookings")!!
        val choice = await { bookings.childFragmentManager.findFragmentByTag("status_choice") as FragmentChoice? }
        val choices = await { choice.dialog?.window?.decorView?.let { AppStartScreens.first(it, RecyclerView::class.java) } }
        val label = main.getString(R.string.status_work_from_home)
        var item: View = await { AppStartScreens.all(choices, TextView::class.java).firstOrNull { it.text.toString() == label } }
        while (item.parent !== choices) item = item.parent as View
        item.performClick()
        await { server.data.attendance[1 to lastDay]?.takeIf { it.first == 1 } }
        // The tab shows the day's new status at once.
        await {
            page(main)?.listAdapter?.items?.filterIsInstance<NotInOfficeViewModel>()?.lastOrNull()?.takeIf { it.attendance.attendanceType == AttendanceType.WorkingFromHome }
        }
    }

    /** An office day without a booking also offers the office: "in the office" goes on to book a desk, on the desk booking tab. */
    @Test
    fun officeDayWithoutBookingOffersTheOffice() {
        val today = LocalDate.now()
        server.data.attendance[1 to today] = 0 to 10
        val main = AppStartScreens.signIn(server, false) as AppCompatActivity
        val layout = openReturnToOffice(main)
        chooseStatus(main, today, main.getString(R.string.status_book_desk))
        await { main.supportFragmentManager.findFragmentByTag("find_workspace_search")?.takeIf { it.isVisible && layout.selectedTabPosition == 0 } }
    }

    /** Taps the RTO tab's row of the office day [day] and picks [label] among the day's status choices. */
    private fun chooseStatus(main: AppCompatActivity, day: LocalDate, label: String) {
        val row = await {
            val page = page(main)
            AppStartScreens.idle()
            val list = page?.viewBinding?.headerView?.list ?: return@await null
            (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) as? ImageButtonBinding }
                .firstOrNull { it.viewModel?.date?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate() == day }
        }
        row.titleView.performClick()
        val bookings = main.supportFragmentManager.findFragmentByTag("fragment_my_bookings")!!
        val choice = await { bookings.childFragmentManager.findFragmentByTag("status_choice") as FragmentChoice? }
        val choices = await { choice.dialog?.window?.decorView?.let { AppStartScreens.first(it, RecyclerView::class.java) } }
        var item: View = await { AppStartScreens.all(choices, TextView::class.java).firstOrNull { it.text.toString() == label } }
        while (item.parent !== choices) item = item.parent as View
        item.performClick()
    }

    /** The Bookings tab's page, which lists the RTO tab's days, once it is added. */
    private fun page(main: AppCompatActivity) =
        main.supportFragmentManager.findFragmentByTag("fragment_my_bookings")?.childFragmentManager?.findFragmentByTag("bookings_fragment") as FragmentBookingsList?

    /** The user's booking card on the RTO tab, once its list shows it. */
    private fun card(main: AppCompatActivity): DetailScreenBinding2 = await {
        val page = page(main)
        AppStartScreens.idle()
        page?.viewBinding?.headerView?.list?.findViewHolderForAdapterPosition(page.listAdapter.items.indexOfFirst { it is BookingRtoViewModel })
            ?.let { DataBindingUtil.getBinding<DetailScreenBinding2>(it.itemView) }
    }

    @Test
    fun rtoCardFindsTheDaysFreeDesksChecksInAndReleases() {
        val today = LocalDate.now()
        server.data.attendance[1 to today] = 0 to 10
        server.data.selfCertified[1 to 10] = today
        server.data.deskBookings += DeskBooking(server.data.newId(), 1, 5002, today, 3)
        // Another office day, without a booking: the week's last, or the day after when today is the week's last. The tab
        // lists the chosen day's week (and the app has no office records of past days): the day after is chosen in its
        // calendar first, and today again after.
        val other = today.with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 7).takeIf { it != today } ?: today.plusDays(1)
        server.data.attendance[1 to other] = 0 to 10
        val main = AppStartScreens.signIn(server, false) as AppCompatActivity
        openReturnToOffice(main)
        fun shownPage() = await { page(main)?.takeIf { it.viewBinding != null } }
        if (other == today.plusDays(1)) BookingsListTest.tapDay(shownPage(), other)
        // A status saved first leaves nothing to send again: the free desks' back below does not repeat it.
        chooseStatus(main, other, main.getString(R.string.status_work_from_home))
        await { server.data.attendance[1 to other]?.takeIf { it.first == 1 } }
        server.data.attendance[1 to other] = 0 to 10
        if (other == today.plusDays(1)) BookingsListTest.tapDay(shownPage(), today)

        // The card's row: the booking day's free desks on its floor plan; back returns to the cards, and a
        // second tap shows them again.
        repeat(2) {
            card(main).root.performClick()
            val plan = await { main.supportFragmentManager.findFragmentByTag("fragment_desk_floor_plan")?.takeIf { it.isVisible } }
            val planTexts = StringBuilder().also { AppStartScreens.collectTexts(plan.requireView(), it) }.toString()
            assertTrue(planTexts, planTexts.contains("1.02"))
            AppStartScreens.record(main.window.decorView, "return-to-office-free-desks", main)
            main.onBackPressedDispatcher.onBackPressed()
            await { if (main.supportFragmentManager.findFragmentByTag("fragment_desk_floor_plan") == null) true else null }
            repeat(20) { AppStartScreens.idle(); Thread.sleep(100) }
        }
        assertEquals(0 to 10, server.data.attendance[1 to other])

        // Its button checks in to the desk; once checked in, the same button releases it.
        card(main).actionButton.performClick()
        await { server.data.deskBookings.singleOrNull { it.checkedIn } }
        await { card(main).takeIf { it.viewModel?.booking?.status?.ordinal == 2 } }.actionButton.performClick()
        await { if (server.data.deskBookings.isEmpty()) true else null }
    }
}
