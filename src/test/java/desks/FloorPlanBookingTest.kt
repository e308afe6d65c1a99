/*
 * Runs the signed-in app under Robolectric against an in-process DeskServer and checks desk
 * bookings made from a desk search's floor plan result. Each test signs in and reaches the result
 * through floorPlanPage. It then clicks rendered views and confirms the effect by reading the
 * server's deskBookings. pages walks nested fragment managers, because the result's fragments sit
 * inside child managers rather than the activity's own. Screens are recorded by name at each
 * checked state.
 */
package desks

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.model.ResourceCoordinates
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.desk.FragmentFloorPlan
import com.ixrania.deskbooking.application.desk.FragmentDesksList
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskBooking
import server.DeskServer
import start.AppStartScreens
import java.time.LocalDate

/** The search result's floor plan page, and the taken desks of a search: the page shows the user's default floor and its desks; a desk is booked from the page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FloorPlanBookingTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own server, and
     * bookings seeded in one test never reach another.
     */
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    @Test
    fun deskOnTheFloorPlanPageIsBooked() {
        val activity = AppStartScreens.signIn(server, false) as FragmentActivity
        val root = activity.window.decorView
        val plan = floorPlanPage(activity)
        assertEquals("Floor 1", plan.binding!!.fab.text.toString())
        // The plan's image shows under its markers; the loading view has gone.
        AppStartScreens.planShown(activity)
        AppStartScreens.record(root, "floorplan-page", activity)

        val row = rowOf(plan.binding!!.recyclerView, "1.01")
        AppStartScreens.all(row, TextView::class.java).first { it.text.toString() == activity.getString(R.string.seats_book_action) }.performClick()
        // Polls until the server holds a booking for user 1. The desk id is then checked: 5001 is
        // expected for the row named 1.01, just as 5003 is expected for 1.03 further down.
        val booking = AppStartScreens.await { server.data.deskBookings.firstOrNull { it.userId == 1 } }!!
        assertEquals(5001, booking.deskId)
        assertEquals(LocalDate.now(), booking.date)
        AppStartScreens.await { activity.supportFragmentManager.findFragmentByTag("booking_confirmation")?.view?.takeIf { it.isShown } }
        AppStartScreens.record(root, "floorplan-booked", activity)
    }

    /** Once the plan's image is ready, a desk's marker, tapped, shows its card, whose Book books it. */
    @Test
    fun deskMarkerCardBooksTheDesk() {
        val activity = AppStartScreens.signIn(server, false) as FragmentActivity
        val root = activity.window.decorView
        val binding = floorPlanPage(activity).binding!!
        // Markers are children of contentFrame, each tagged with its ResourceCoordinates. They can
        // appear only after the plan has laid out, so the lookup is retried until a marker named
        // 1.03 exists.
        val marker = AppStartScreens.await {
            (0 until binding.contentFrame.childCount).map { binding.contentFrame.getChildAt(it) }
                .firstOrNull { (it.getTag(R.id.tag_resource_coordinates) as ResourceCoordinates?)?.name == "1.03" }
        }!!
        marker.performClick()
        val card = binding.includedSearchCard
        assertEquals("1.03", card.title.text.toString())
        assertEquals(View.VISIBLE, card.bookButton.visibility)
        AppStartScreens.record(root, "floorplan-marker-card", activity)

        card.bookButton.performClick()
        val booking = AppStartScreens.await { server.data.deskBookings.firstOrNull { it.userId == 1 } }!!
        assertEquals(5003, booking.deskId)
        assertEquals(LocalDate.now(), booking.date)
    }

    /** With every desk of the floor taken, the plan page's card shows who has the desk and offers no booking; the list page says there is none. */
    @Test
    fun takenDesksAreNotOffered() {
        // Seeds today's bookings for desks 5001 to 5003 under users 2, 3 and 4 (i + 2 for i =
        // 0..2). Every desk is taken, and none of them by user 1.
        server.data.deskBookings.addAll(listOf(5001, 5002, 5003).mapIndexed { i, desk -> DeskBooking(server.data.newId(), i + 2, desk, LocalDate.now(), 3) })
        val activity = AppStartScreens.signIn(server, false) as FragmentActivity
        val root = activity.window.decorView
        val card = floorPlanPage(activity).binding!!.includedSearchCard
        // The holder's name only shows once the card has the taken desk's data, so the test waits
        // for it before checking that the Book button is gone.
        AppStartScreens.await { card.amName.takeIf { it.isShown && "Sam" in it.text.toString() } }
        AppStartScreens.planShown(activity)
        assertEquals(View.GONE, card.bookButton.visibility)
        AppStartScreens.record(root, "floorplan-taken", activity)

        // Only a TabLayout with exactly two tabs is taken, which leaves out any other tab layout
        // in the window. Tab index 1 is the desks list page.
        val tabs = AppStartScreens.all(root, TabLayout::class.java).first { it.tabCount == 2 }
        tabs.getTabAt(1)!!.select()
        val empty = AppStartScreens.await { pages(activity.supportFragmentManager).filterIsInstance<FragmentDesksList>().firstOrNull()?.binding?.tvNoDeskAvailable?.takeIf { it.isShown } }!!
        assertEquals(activity.getString(R.string.no_desk_available), empty.text.toString())
        AppStartScreens.record(root, "desks-list-empty", activity)
    }

    /** Searches desks from the booking tab and returns the result's floor plan page. */
    private fun floorPlanPage(activity: FragmentActivity): FragmentFloorPlan {
        AppStartScreens.autoCheckInPrompt(activity).primaryButton.performClick()
        AppStartScreens.await { activity.window.decorView.findViewById<Button>(R.id.find_desks_button)?.takeIf { it.isShown } }!!.performClick()
        // Only a floor plan fragment whose fab already has text is accepted, so an instance that
        // has not yet loaded its floor is skipped.
        return AppStartScreens.await { pages(activity.supportFragmentManager).filterIsInstance<FragmentFloorPlan>().firstOrNull { it.binding?.fab?.text?.isNotEmpty() == true } }!!
    }

    /**
     * Depth-first walk: each fragment is followed by everything in its child manager. A manager
     * with no fragments returns an empty list, which ends the recursion.
     */
    private fun pages(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + pages(it.childFragmentManager) }

    /**
     * Checks only the list's attached children, so the desk's row must already be laid out. If no
     * row shows the text, first throws NoSuchElementException.
     */
    private fun rowOf(list: ViewGroup, desk: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> AppStartScreens.all(row, TextView::class.java).any { it.text.toString() == desk } }
}
