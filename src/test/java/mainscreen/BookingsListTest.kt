package mainscreen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.booking.model.BookingCellModel
import app.cells.BookingRtoViewModel
import app.databinding.BookingCardBinding
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrania.deskbooking.application.main.CalendarDayViewHolder
import com.ixrania.deskbooking.application.main.FragmentBookingsList
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.j_2
import com.ixrania.deskbooking.application.main.FragmentMainTabsContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskBooking
import server.DeskServer
import server.RoomBooking
import start.AppStartScreens
import java.time.LocalDate

/** The bookings tab's list of the day: today's desk booking and a room booking, another day's from the calendar; a tapped room booking opens its screen (the first step of viewing, editing or cancelling it). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BookingsListTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    @Test
    fun bookingsTabListsTodaysDeskAndRoomBookings() {
        server.data.deskBookings += DeskBooking(server.data.newId(), 1, 5002, LocalDate.now(), 3)
        // Another day with a booking (tomorrow: the tab lists bookings from today on), which the calendar shows when tapped.
        val other = LocalDate.now().plusDays(1)
        server.data.deskBookings += DeskBooking(server.data.newId(), 1, 5003, other, 3)
        val from = minOf(System.currentTimeMillis() + 10 * 60_000, LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli() - 60_000)
        server.data.roomBookings += RoomBooking(server.data.newId(), 1, 7001, from, from + 30 * 60_000, "Team sync", 3)
        val main = AppStartScreens.signIn(server, false) as AppCompatActivity
        val tabs = main.supportFragmentManager.findFragmentByTag("tabbed_view") as FragmentMainTabsContainer
        // The bookings tab downloads the user's bookings from the server itself.
        tabs.binding!!.tabLayout.getTabAt(1)!!.view.performClick()
        val page: FragmentBookingsList = AppStartScreens.await {
            (main.supportFragmentManager.findFragmentByTag("fragment_my_bookings")?.childFragmentManager
                ?.findFragmentByTag("bookings_fragment") as FragmentBookingsList?)?.takeIf { it.listAdapter.itemCount == 2 }
        }!!
        // One list page, however often the data arrived while it was being added.
        assertEquals(1, page.parentFragmentManager.fragments.count { it.tag == "bookings_fragment" })
        val items = page.listAdapter.items
        assertEquals("1.02", (items[0] as BookingRtoViewModel).booking.deskName)
        assertEquals("Team sync", (items[1] as BookingCellModel).booking.meetingTitle)
        val list = page.viewBinding!!.headerView.list
        AppStartScreens.idle()
        val shown = StringBuilder().also { AppStartScreens.collectTexts(list, it) }.toString() +
            (0 until list.childCount).joinToString { list.getChildAt(it).contentDescription.toString() }
        assertTrue(shown, shown.contains("1.02") && shown.contains("Team sync"))
        AppStartScreens.record(main.window.decorView, "bookings-list", main)

        // The calendar: a tapped day shows that day's bookings; today's again when today is tapped.
        tapDay(page, other)
        AppStartScreens.await { (page.listAdapter.items.singleOrNull() as? BookingRtoViewModel)?.takeIf { it.booking.deskName == "1.03" } }
        // The chosen day is marked: its cell's background differs from a neighbour's.
        val neighbour = if (other.dayOfMonth > 1) other.minusDays(1) else other.plusDays(1)
        AppStartScreens.idle()
        assertNotEquals(edgeColour(cellOf(page, neighbour)), edgeColour(cellOf(page, other)))
        tapDay(page, LocalDate.now())
        AppStartScreens.await { page.listAdapter.takeIf { it.itemCount == 2 } }
        // The list's sheet dragged up and down again (month mode): the text the page shows above the calendar counts the day's bookings.
        val sheet = BottomSheetBehavior.from(page.viewBinding!!.headerView.root)
        sheet.state = BottomSheetBehavior.STATE_EXPANDED
        AppStartScreens.await { sheet.takeIf { it.state == BottomSheetBehavior.STATE_EXPANDED } }
        sheet.state = BottomSheetBehavior.STATE_COLLAPSED
        AppStartScreens.await { page.viewBinding!!.emptyText.takeIf { it.isShown && it.text.toString() == main.getString(app.R.string.number_of_bookings_this_day, 2) } }

        val roomCard = list.findViewHolderForAdapterPosition(1)!!.itemView
        DataBindingUtil.getBinding<BookingCardBinding>(roomCard)!!.rootContainer.performClick()
        AppStartScreens.await { main.supportFragmentManager.findFragmentByTag("view_bookings") as FragmentViewEditBooking? }
    }

    companion object {
        /** Taps the day cell of [date] in the page's calendar, which a user sees: in the page, above the list's sheet. */
        fun tapDay(page: FragmentBookingsList, date: LocalDate) {
            // The calendar's page of the day's month, as a user swipes to it.
            page.viewBinding!!.calendarView.scrollToMonth(java.time.YearMonth.from(date))
            val cell = cellOf(page, date)
            AppStartScreens.idle()
            val shown = Rect()
            val sheetTop = IntArray(2).also { page.viewBinding!!.headerView.root.getLocationInWindow(it) }[1]
            val pageAt = IntArray(2).also { page.requireView().getLocationInWindow(it) }
            assertTrue("$date's cell $shown, sheet at $sheetTop, page at ${pageAt[1]}+${page.requireView().height}",
                cell.getGlobalVisibleRect(shown) && shown.height() == cell.height && cell.height > 0 &&
                    shown.top >= pageAt[1] && shown.bottom <= minOf(sheetTop, pageAt[1] + page.requireView().height))
            cell.performClick()
        }

        /** The shown day cell of [date] in the page's calendar. */
        fun cellOf(page: FragmentBookingsList, date: LocalDate): View {
            val calendar = page.viewBinding!!.calendarView
            return AppStartScreens.await {
                (0 until calendar.childCount).flatMap { (calendar.getChildViewHolder(calendar.getChildAt(it)) as j_2).days.flatten() }
                    .filterIsInstance<CalendarDayViewHolder>().firstOrNull { runCatching { it.day }.getOrNull() == CalendarDay(date, DayOwner.THIS_MONTH) }
            }!!.view
        }

        /** The colour the cell is drawn in at its right edge's middle, clear of its number. */
        private fun edgeColour(cell: View): Int =
            Bitmap.createBitmap(cell.width, cell.height, Bitmap.Config.ARGB_8888).also { cell.draw(Canvas(it)) }.getPixel(cell.width - 4, cell.height / 2)
    }
}
