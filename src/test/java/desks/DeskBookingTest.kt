package desks

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.cells.BookingRtoViewModel
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.ixrania.deskbooking.application.desk.FragmentDesksList
import com.ixrania.deskbooking.application.main.FragmentBookingsList
import com.ixrania.deskbooking.R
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

/** A desk of the search result is booked from its list row; a desk taken meanwhile gives the booking's error. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeskBookingTest {
    @Test
    fun bookingADeskFromTheListReachesTheServer() {
        val server = DeskServer()
        val activity = AppStartScreens.signIn(server, false) as FragmentActivity
        val root = activity.window.decorView
        AppStartScreens.autoCheckInPrompt(activity).primaryButton.performClick()
        AppStartScreens.await { root.findViewById<Button>(R.id.find_desks_button)?.takeIf { it.isShown } }!!.performClick()
        AppStartScreens.await { listPage(activity)?.let { rowOf(it, "1.02") } }
        // The floor plan page shows the floor's image.
        AppStartScreens.await { AppStartScreens.first(root, SubsamplingScaleImageView::class.java)?.takeIf { it.isImageLoaded } }
        AppStartScreens.record(root, "desks-list", activity)
        // The search is for the whole day: the selection's summary names it so.
        assertTrue(AppStartScreens.all(root, TextView::class.java).any { it.text.endsWith(", " + activity.getString(R.string.seats_all_day_desc_suffix)) })

        // A colleague takes desk 1.02 after the search: booking it gives the server's refusal.
        server.data.deskBookings.add(DeskBooking(server.data.newId(), 2, 5002, LocalDate.now(), 3))
        bookAction(rowOf(listPage(activity)!!, "1.02")!!).performClick()
        AppStartScreens.await {
            AppStartScreens.all(root, TextView::class.java).firstOrNull { it.text.contains("Requested desk has already been booked.") }
        }
        AppStartScreens.record(root, "desks-taken", activity)
        assertTrue(server.data.deskBookings.none { it.userId == 1 })

        // Desk 1.03 is further down the list than the page shows: it is scrolled to.
        AppStartScreens.scrolledTo(listPage(activity)!!, "1.03")
        bookAction(rowOf(listPage(activity)!!, "1.03")!!).performClick()
        val booking = AppStartScreens.await { server.data.deskBookings.firstOrNull { it.userId == 1 } }
        assertEquals(5003, booking!!.deskId)
        assertEquals(LocalDate.now(), booking.date)
        // The booked desk shows on the bookings tab.
        AppStartScreens.await { (activity.supportFragmentManager.findFragmentByTag("fragment_my_bookings")?.childFragmentManager?.findFragmentByTag("bookings_fragment")
            as FragmentBookingsList?)?.listAdapter?.items?.firstOrNull { (it as? BookingRtoViewModel)?.booking?.deskName == "1.03" } }
        // The booking's confirmation covers the screen; its Done button leads to today's bookings, under their own title.
        val confirmation = AppStartScreens.await { activity.supportFragmentManager.findFragmentByTag("booking_confirmation")?.view?.takeIf { it.isShown } }!!
        assertTrue(AppStartScreens.all(confirmation, TextView::class.java).any { it.text.contains("1.03") })
        // A whole day's date line is the day alone (its part of the day is empty).
        assertTrue(AppStartScreens.all(confirmation, TextView::class.java).any { it.text.toString().trim() == activity.getString(R.string.date_today) })
        AppStartScreens.record(root, "desks-confirmation", activity)
        AppStartScreens.all(confirmation, Button::class.java).first { it.text.toString() == activity.getString(R.string.action_done) }.performClick()
        AppStartScreens.await { activity.supportFragmentManager.findFragmentByTag("today_view")?.takeIf { it.isVisible }?.childFragmentManager?.findFragmentByTag("today_bookings") }
        AppStartScreens.record(root, "desks-booked", activity)
        assertEquals(activity.getString(R.string.today), activity.findViewById<Toolbar>(R.id.toolbar)!!.title)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("tabbed_view")!!.isVisible)
    }

    /** The result's desk list page (the floor plan is the first page). */
    private fun listPage(activity: FragmentActivity): View? {
        fun pages(m: FragmentManager): List<Fragment> = m.fragments.flatMap { listOf(it) + pages(it.childFragmentManager) }
        return pages(activity.supportFragmentManager).firstOrNull { it is FragmentDesksList }?.view
    }

    private fun rowOf(root: View, desk: String): ViewGroup? =
        AppStartScreens.all(root, TextView::class.java).firstOrNull { it.text.toString() == desk }?.let { label ->
            var row: View = label
            while (row.parent is View && bookActionOrNull(row.parent as View) == null) row = row.parent as View
            row.parent as ViewGroup?
        }

    private fun bookActionOrNull(row: View): View? =
        AppStartScreens.all(row, TextView::class.java).firstOrNull { it.text.toString() == row.context.getString(R.string.seats_book_action) }

    private fun bookAction(row: View): View = bookActionOrNull(row)!!
}
