package mainscreen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import app.model.ResourceCoordinates
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.FragmentTodayBookingsList
import org.junit.After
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

/** The Home tab's card of today's desk booking and its actions: check in, release, delete. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TodayBookingsTest {
    private val server = DeskServer()

    @After
    fun stop() {
        AppStartScreens.closeWindows()
        server.stop()
    }

    /**
     * Signs in with a booking of desk 1.02 today and opens the Home tab; returns its card. London Bridge asks for
     * self-certification before the card offers check-in or release: the user has certified there today.
     */
    private fun openToday(checkedIn: Boolean): Pair<AppCompatActivity, FragmentTodayBookingsList> {
        server.data.selfCertified[1 to 10] = LocalDate.now()
        server.data.deskBookings += DeskBooking(server.data.newId(), 1, 5002, LocalDate.now(), 3, checkedIn)
        val main = AppStartScreens.signIn(server, false) as AppCompatActivity
        return main to AppStartScreens.openTodayCard(main)
    }

    private fun <T : Any> await(value: () -> T?): T = AppStartScreens.await { value() }!!

    private fun texts(view: View) = StringBuilder().also { AppStartScreens.collectTexts(view, it) }.toString()

    @Test
    fun todaysDeskBookingShowsWithItsFloorAndChecksIn() {
        val (main, card) = openToday(false)
        val shown = texts(card.requireView())
        assertTrue(shown, shown.contains("1.02") && shown.contains("Floor 1, London Bridge"))
        val root = main.window.decorView
        awaitMap(main, card)
        AppStartScreens.record(root, "today-floor-plan", main)
        // The plan's loading text goes with the map's loading view once the plan shows.
        assertFalse(texts(card.requireView()).contains(main.getString(R.string.map_load)))
        // Nothing loads on the card any more: no spinner shows on it.
        assertFalse(card.binding!!.progress.isShown || card.binding!!.secondaryProgress.isShown)

        tapOnCard(await { card.binding!!.actionButton.takeIf { it.isShown } })
        await { server.data.deskBookings.singleOrNull { it.checkedIn } }
        // The card follows the stored booking: checked in, it offers check-out, and says so.
        await { card.binding!!.actionButton.text.toString().takeIf { it == main.getString(2131951795) } }
        await { message(main)?.takeIf { it == main.getString(2131952173, "London Bridge", "1.02") && it.contains("checked in") } }
        AppStartScreens.record(main.window.decorView, "today-checked-in", main)
    }

    /** The day without a desk booking: the Today tab's screen for it (working from home), in place of the card. */
    private fun awaitNoBookingToday(main: AppCompatActivity) {
        val home = main.getString(R.string.book_wfh_details, server.data.user(1).firstName)
        await { main.supportFragmentManager.findFragmentByTag("today_view")!!.childFragmentManager
            .findFragmentByTag("wfh_bookings")?.view?.takeIf { it.isShown && texts(it).contains(home) } }
    }

    @Test
    fun checkedInBookingIsReleased() {
        val (main, card) = openToday(true)
        tapOnCard(await { card.binding!!.actionButton.takeIf { it.isShown } })
        await { if (server.data.deskBookings.isEmpty()) true else null }
        // Released, not deleted: the card says so, and the day shows without a booking.
        await { message(main)?.takeIf { it == main.getString(2131952174, "London Bridge", "1.02") && it.contains("released") } }
        awaitNoBookingToday(main)
    }

    @Test
    fun bookingIsDeletedFromTheCard() {
        val (main, card) = openToday(false)
        val delete = await { card.binding!!.icon.takeIf { it.isShown } }
        // The delete icon draws its picture (its slot was blank).
        assertTrue(delete.drawable != null)
        tapOnCard(delete)
        await { if (server.data.deskBookings.isEmpty()) true else null }
        await { message(main)?.takeIf { it == main.getString(2131951886, "London Bridge", "1.02") && it.contains("deleted") } }
        // The card goes: the day without a booking shows, with no loader left of the card.
        awaitNoBookingToday(main)
        assertTrue(card.isHidden)
        AppStartScreens.record(main.window.decorView, "today-deleted", main)
    }

    private fun message(main: AppCompatActivity) =
        main.window.decorView.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** A check-in the server refuses is reported with the server error message and leaves the card as it was: back then leaves the app. */
    @Test
    fun refusedCheckInIsReportedAndItsStateDropped() {
        val (main, card) = openToday(false)
        server.data.deskBookings.clear()
        tapOnCard(await { card.binding!!.actionButton.takeIf { it.isShown } })
        val message = await { main.window.decorView.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text) }
        assertEquals(main.getString(com.ixrania.deskbooking.R.string.error_server_error), message.text.toString())
        // The card's map has loaded meanwhile: its loading text has gone.
        awaitMap(main, card)
        assertFalse(texts(card.requireView()).contains(main.getString(R.string.map_load)))
        AppStartScreens.record(main.window.decorView, "today-check-in-refused", main)

        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    companion object {
        /** Taps [view] on the card as a user does: the card scrolled to bring it up, where it shows whole, above the bottom tabs. */
        fun tapOnCard(view: View) {
            val page = generateSequence(view.parent) { it.parent }.filterIsInstance<ScrollView>().first()
            page.scrollTo(0, Rect().also { view.getDrawingRect(it); page.offsetDescendantRectToMyCoords(view, it) }.top)
            AppStartScreens.idle()
            val shown = Rect()
            assertTrue("$shown", view.height > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.height)
            view.performClick()
            AppStartScreens.idle()
        }

        /** The card's map shows the floor plan's image (ready once a frame draws it) with the marker of desk 1.02. */
        fun awaitMap(main: AppCompatActivity, card: FragmentTodayBookingsList) {
            val root = main.window.decorView
            // The map is at the card's top, where the user scrolls back to it.
            generateSequence(card.binding!!.photo.parent) { it.parent }.filterIsInstance<ScrollView>().first().scrollTo(0, 0)
            AppStartScreens.await {
                root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
                card.binding!!.container.getChildAt(0)?.takeIf { (it.getTag(R.id.setting_id) as ResourceCoordinates).id == 5002L }
            }
        }
    }
}
