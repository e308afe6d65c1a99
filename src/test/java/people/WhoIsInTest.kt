package people

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.utils.UiUtils
import com.ixrania.deskbooking.application.findcolleague.FragmentColleagueSchedule
import com.ixrania.deskbooking.application.main.FragmentTodayBookingsList
import com.ixrania.deskbooking.desk.FragmentWhoIsInDeskPlan
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/**
 * The Today card's FAB shows who is in on the floor of today's booking: a colleague's desk carries
 * their initials, in their colour when they are in the user's team; back returns to the card. A tapped
 * desk's card names who booked it and opens their schedule. The plan's button offers the location's floors; the user's
 * desk has its ring on its own floor only.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WhoIsInTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    private fun <T : Any> await(value: () -> T?): T = AppStartScreens.await { value() }!!

    /** Signs in with desk 1.02 on Floor 1 booked for today and opens who is in from the Today card. */
    private fun openWhoIsIn(): Triple<AppCompatActivity, FragmentTodayBookingsList, FragmentWhoIsInDeskPlan> {
        server.data.attendance[1 to DeskServer.today()] = 0 to 10
        server.data.deskBookings += DeskBooking(server.data.newId(), 1, 5002, LocalDate.now(), 3)
        val main = AppStartScreens.signIn(server, false) as AppCompatActivity
        AppStartScreens.autoCheckInPrompt(main).primaryButton.performClick()
        val card = AppStartScreens.openTodayCard(main)
        await { card.binding!!.detailActionButton.takeIf { it.visibility == View.VISIBLE } }.performClick()
        return Triple(main, card, await { main.supportFragmentManager.findFragmentByTag("fragment_who_is_in_floor_plan") as FragmentWhoIsInDeskPlan? })
    }

    /** The plan's marker with [initials], once the plan's image is ready. */
    private fun marker(plan: FragmentWhoIsInDeskPlan, initials: String): TextView = await {
        AppStartScreens.all(plan.binding.contentContainer, TextView::class.java).firstOrNull { it.text.toString() == initials }
    }

    @Test
    fun colleagueBookedOnTheFloorShowsOnThePlan() {
        // Sam Lee, of the user's team, has booked 1.03 on Floor 1 and is in the office.
        server.data.deskBookings += DeskBooking(server.data.newId(), 2, 5003, LocalDate.now(), 3)
        server.data.attendance[2 to DeskServer.today()] = 0 to 10
        // He has booked it again two weeks on, a day that his schedule shows below the fold.
        server.data.deskBookings += DeskBooking(server.data.newId(), 2, 5003, LocalDate.now().plusDays(14), 3)
        server.data.attendance[2 to DeskServer.today().plusDays(14)] = 0 to 10
        val (main, card, plan) = openWhoIsIn()
        val sam = marker(plan, "SL")
        AppStartScreens.record(main.window.decorView, "who-is-in", main)
        // The team's load colours a member's initials in their own colour (others take the neutral one); the loading text and spinner are gone.
        val colour = (sam.text as Spanned).getSpans(0, 2, ForegroundColorSpan::class.java).single().foregroundColor
        assertEquals(ContextCompat.getColor(main, UiUtils.getColorRes(2)), colour)
        assertEquals(View.GONE, plan.binding.titleView.visibility)
        assertEquals(false, plan.binding.progressBar.isShown)

        // Back leaves the plan for the Today card, whose FAB opens it again.
        main.onBackPressedDispatcher.onBackPressed()
        await { card.takeIf { main.supportFragmentManager.findFragmentByTag("fragment_who_is_in_floor_plan") == null && it.isVisible } }
        card.binding!!.detailActionButton.performClick()
        val again = await { main.supportFragmentManager.findFragmentByTag("fragment_who_is_in_floor_plan") as FragmentWhoIsInDeskPlan? }

        // Tapping Sam's desk shows on the plan's card who booked it; a tap on that opens Sam's schedule.
        marker(again, "SL").performClick()
        val booker = await { again.binding.includedCard.textStatus.takeIf { it.isShown && it.text.toString() == "Booked by Sam Lee" } }
        AppStartScreens.record(main.window.decorView, "who-is-in-desk-card", main)
        (booker.parent as View).performClick()
        val schedule = await { main.supportFragmentManager.findFragmentByTag("fragment_colleague_schedule") as FragmentColleagueSchedule? }
        assertEquals(2, schedule.presenter.teamMember.userId)
        // Sam's schedule lists his office days with his booking of 1.03, on the floor named as the server names it (the
        // reply gives no floor number; its rows are laid out on the next frame).
        await {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(17, java.util.concurrent.TimeUnit.MILLISECONDS)
            schedule.view?.takeIf { view -> AppStartScreens.all(view, TextView::class.java).any { it.text.toString() == "Floor 1, 1.03" } }
        }
        AppStartScreens.record(main.window.decorView, "who-is-in-colleague-schedule", main)
        // A day with no desk (home, not working) gets no floor line.
        assertFalse(AppStartScreens.all(schedule.requireView(), TextView::class.java).any { it.text.startsWith("Floor -1") })
        // Scrolled down to that day, its row takes taps, though it reuses a home day's row, which takes none.
        val list = AppStartScreens.first(schedule.requireView(), RecyclerView::class.java)
        val later = await {
            list.scrollBy(0, list.height / 3)
            org.robolectric.shadows.ShadowLooper.idleMainLooper(17, java.util.concurrent.TimeUnit.MILLISECONDS)
            list.findViewHolderForAdapterPosition(14)?.itemView
        }
        assertTrue("Floor 1, 1.03" in AppStartScreens.all(later, TextView::class.java).map { it.text.toString() })
        assertTrue(later.isEnabled)
        // Back from the schedule, the plan's button lists each group's floors again, once and in order (run after
        // the class's other test, this sign-in finds its stored countries and clears them before writing the login's).
        main.onBackPressedDispatcher.onBackPressed()
        await { again.takeIf { it.isVisible } }
        again.binding.fabButton.performClick()
        val choice = await { again.childFragmentManager.findFragmentByTag("floor_choice") as DialogFragment? }
        val rows = await { choice.dialog?.window?.decorView?.let { view -> AppStartScreens.all(view, TextView::class.java).map { it.text.toString() }.takeIf { "Floor 1" in it } } }
        AppStartScreens.record(choice.dialog!!.window!!.decorView, "who-is-in-floors-after-back", main)
        assertEquals(listOf("Main building", "Floor 1", "Floor 2", "Main building rooms", "Floor 1", "Floor 2"), rows.dropWhile { it != "Main building" })
    }

    @Test
    fun floorPickerShowsWhoIsInOnAnotherFloor() {
        // Kim Novak has booked 2.01 on Floor 2.
        server.data.deskBookings += DeskBooking(server.data.newId(), 3, 5011, LocalDate.now(), 3)
        val (main, _, plan) = openWhoIsIn()
        // The plan of Floor 1 is there once its free desk 1.01 shows (a marker with no initials); the user's desk 1.02 has its
        // ring (the plan's desk tag).
        marker(plan, "")
        AppStartScreens.idle()
        assertTrue(plan.binding.loadingView.isShown)
        // The plan's button lists the location's groups and floors; picking Floor 2 closes the list and shows its plan.
        plan.binding.fabButton.performClick()
        val picker = await { plan.childFragmentManager.findFragmentByTag("floor_choice") as DialogFragment? }
        val floor2 = await { picker.dialog?.window?.decorView?.let { view -> AppStartScreens.all(view, TextView::class.java).firstOrNull { it.text.toString() == "Floor 2" } } }
        AppStartScreens.record(picker.dialog!!.window!!.decorView, "who-is-in-floors", main)
        generateSequence(floor2 as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        await { true.takeIf { plan.childFragmentManager.findFragmentByTag("floor_choice") == null } }
        marker(plan, "KN")
        // The plan of Floor 2, once stored, leaves the list closed, and has no ring: the user has no desk there.
        AppStartScreens.idle()
        AppStartScreens.record(main.window.decorView, "who-is-in-floor-2", main)
        assertNull(plan.childFragmentManager.findFragmentByTag("floor_choice"))
        assertFalse(plan.binding.loadingView.isShown)
    }
}
