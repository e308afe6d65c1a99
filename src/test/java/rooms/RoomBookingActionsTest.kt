package rooms

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.booking2.AppComponent
import app.booking2.ServiceModule
import java.util.Date
import app.databinding.BookingCardBinding
import app.databinding.BookingDetailsBinding
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.deskbooking.application.main.FragmentBookingsList
import com.ixrania.deskbooking.application.main.FragmentMainTabsContainer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskServer
import server.RoomBooking
import start.AppStartScreens.await
import start.AppStartScreens.idle
import start.AppStartScreens.first
import start.AppStartScreens.record
import start.AppStartScreens.collectTexts
import android.widget.ImageButton
import start.AppStartScreens.signIn

/**
 * Start a room booking that begins now from its details screen (opened by its card's edit button),
 * then extend it from its card in the bookings list and from its details, and end it early from its details.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RoomBookingActionsTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    private fun <T : Any> until(value: () -> T?): T = await { value() }!!

    /** Opens a tab; on the Home tab the user's bookings load from the server into the app's store. */
    private fun tab(main: AppCompatActivity, index: Int) =
        until { main.supportFragmentManager.findFragmentByTag("tabbed_view") as FragmentMainTabsContainer? }
            .binding!!.tabLayout.getTabAt(index)!!.view.performClick()

    /** The bookings tab's card of the booking, once the view of it that [shown] picks is shown. */
    private fun card(main: AppCompatActivity, shown: (BookingCardBinding) -> View): BookingCardBinding {
        tab(main, 1)
        return until {
            val page = main.supportFragmentManager.findFragmentByTag("fragment_my_bookings")?.childFragmentManager
                ?.findFragmentByTag("bookings_fragment") as FragmentBookingsList?
            idle()
            val list = page?.viewBinding?.headerView?.list ?: return@until null
            (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<BookingCardBinding>(list.getChildAt(it)) }
                .firstOrNull { !it.hasPendingBindings() && shown(it).isShown }
        }
    }

    @Test
    fun startExtendAndEndARoomBooking() {
        // Begun five minutes ago, today (the bookings tab lists a booking on the day it begins).
        val from = maxOf(System.currentTimeMillis() - 5 * 60_000L, java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli())
        val end = from + 30 * 60_000L
        val seeded = RoomBooking(server.data.newId(), 1, 7001, from, end, "Stand-up", 3).also(server.data.roomBookings::add)
        val main = signIn(server, false) as AppCompatActivity
        val module = AppComponent.get() as ServiceModule
        fun stored(started: Boolean) = until {
            tab(main, 2)
            module.createBookingRepository().getBookingRepository().getBookingsBetween(Date(from - 3_600_000L), Date(from + 7_200_000L))
                .blockingFirst(emptyList()).firstOrNull { it?.id == seeded.id && it.canBeExtended == started }
        }
        stored(false)
        // A booking that can be started offers no edit on its card; a tap on the card opens its
        // details; start: the booking begins now, and the screen returns to the bookings, loaded
        // again.
        val card = card(main) { it.rootContainer }
        assertFalse(card.actionButton.isShown)
        card.rootContainer.performClick()
        val screen = until { main.supportFragmentManager.findFragmentByTag("view_bookings") as FragmentViewEditBooking? }
        val details = until { screen.currentBinding as? BookingDetailsBinding }
        until { details.startExtendButton.takeIf { it.isShown && it.text == main.getString(app.R.string.booking_action_start) } }.performClick()
        until { seeded.takeIf { it.started } }
        until { main.supportFragmentManager.findFragmentByTag("tabbed_view")?.takeIf { !screen.isAdded } }
        // Loaded again, the started booking's card offers extend and end.
        stored(true)
        card(main) { it.saveButton }.saveButton.performClick()
        until { seeded.takeIf { it.to == end + 30 * 60_000L } }
        // The bookings list shows the extended length (30 minutes and 30 more).
        val length = main.getString(app.R.string.hours_text, "1")
        until { StringBuilder().also { collectTexts(card(main) { it.saveButton }.root, it) }.toString().takeIf { length in it } }
        // Its details extend it too.
        card(main) { it.saveButton }.rootContainer.performClick()
        val again = until { (main.supportFragmentManager.findFragmentByTag("view_bookings") as FragmentViewEditBooking?)?.takeIf { it !== screen } }
        until { (again.currentBinding as? BookingDetailsBinding)?.startExtendButton?.takeIf { it.isShown && it.text == main.getString(app.R.string.booking_action_extend) } }.performClick()
        until { seeded.takeIf { it.to == end + 60 * 60_000L } }
        // The details show the extended end.
        val extendedEnd = android.text.format.DateFormat.getTimeFormat(main).format(Date(end + 60 * 60_000L))
        until { (again.currentBinding as? BookingDetailsBinding)?.detailsText?.text?.takeIf { " - $extendedEnd" in it } }
        // They end it early: ended (so kept), they offer neither end nor extend; back in the bookings, loaded again,
        // it is no longer listed (the list holds the bookings that end after now).
        until { (again.currentBinding as? BookingDetailsBinding)?.endCancelButton?.takeIf { it.isShown && it.text == main.getString(app.R.string.booking_action_end) } }.performClick()
        until { seeded.takeIf { it.to <= System.currentTimeMillis() } }
        until { (again.currentBinding as? BookingDetailsBinding)?.takeIf { !it.endCancelButton.isShown && !it.startExtendButton.isShown } }
        record(main.window.decorView, "rooms-booking-ended", main)
        until { module.createBookingRepository().getBookingRepository().getBookingsBetween(Date(from - 3_600_000L), Date(from + 7_200_000L)).blockingFirst(emptyList()).firstOrNull { it?.id == seeded.id && it.isEnded } }
        first(again.toolbarBinding!!.toolbar, ImageButton::class.java)!!.performClick()
        until {
            tab(main, 1)
            idle()
            val page = main.supportFragmentManager.findFragmentByTag("fragment_my_bookings")?.childFragmentManager?.findFragmentByTag("bookings_fragment") as FragmentBookingsList?
            page?.viewBinding?.headerView?.list?.takeIf { "Stand-up" !in StringBuilder().also { b -> collectTexts(it, b) }.toString() }
        }
        record(main.window.decorView, "rooms-bookings-ended", main)
        val page = (main.supportFragmentManager.findFragmentByTag("fragment_my_bookings")!!.childFragmentManager.findFragmentByTag("bookings_fragment") as FragmentBookingsList).viewBinding!!
        // The list's legend card, which the code fills with nothing, does not lie over the list.
        assertFalse(page.cardView.isShown)
        // The day without bookings says so (the list's empty text), where a user sees it.
        assertTrue(page.emptyText.isShown && page.emptyText.height > 0 && page.emptyText.text.toString() == main.getString(app.R.string.no_bookings_for_this_day))
    }
}
