package rooms

import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import app.booking2.AppComponent
import app.booking2.ServiceModule
import app.data.mapping.RealmTask
import app.model.Room
import com.google.common.base.Optional
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppStartScreens.first
import android.widget.Button
import android.widget.ImageButton
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.databinding.BookingDetailsBinding
import app.databinding.DialogSlotBinding
import app.databinding.TabHostBinding
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.deskbooking.application.main.FragmentBookings
import com.ixrania.deskbooking.application.main.FragmentMainTabsContainer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskServer
import server.RoomBooking
import start.AppStartScreens.all
import start.AppStartScreens.await
import start.AppStartScreens.signIn
import androidx.databinding.DataBindingUtil
import app.databinding.BookingCardBinding
import app.databinding.TwoTextBinding2
import com.ixrania.deskbooking.application.main.FragmentBookingsList
import start.AppStartScreens.idle
import start.AppStartScreens.record
import mainscreen.BookingsListTest
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/** The room booking jobs from the bookings tab: view, edit and cancel a room booking. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RoomBookingChangesTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    private fun <T : Any> until(value: () -> T?): T = await { value() }!!

    /** Signs in with a room booking half an hour ahead, and its card on the bookings tab, which downloads it from the server. */
    private fun signInWithUpcomingRoomBooking(title: String): Triple<AppCompatActivity, RoomBooking, BookingCardBinding> {
        val from = System.currentTimeMillis() + 1_800_000L
        val seeded = RoomBooking(server.data.newId(), 1, 7001, from, from + 3_600_000L, title, 4).also(server.data.roomBookings::add)
        val main = signIn(server, false) as AppCompatActivity
        return Triple(main, seeded, bookingsCard(main, Instant.ofEpochMilli(from).atZone(ZoneOffset.UTC).toLocalDate()))
    }

    /** The booking's card, once the bookings tab shows it: the tab lists today's bookings, another day's once its day is tapped. */
    private fun bookingsCard(main: AppCompatActivity, day: LocalDate): BookingCardBinding {
        val tabs = until { main.supportFragmentManager.findFragmentByTag("tabbed_view") as FragmentMainTabsContainer? }
        tabs.binding!!.tabLayout.getTabAt(1)!!.view.performClick()
        fun page() = main.supportFragmentManager.findFragmentByTag("fragment_my_bookings")?.childFragmentManager
            ?.findFragmentByTag("bookings_fragment") as FragmentBookingsList?
        if (day != LocalDate.now()) BookingsListTest.tapDay(until { page()?.takeIf { it.viewBinding != null } }, day)
        return until {
            val list = page()?.viewBinding?.headerView?.list
            idle()
            (0 until (list?.childCount ?: 0)).firstNotNullOfOrNull { DataBindingUtil.getBinding<BookingCardBinding>(list!!.getChildAt(it)) }
                ?.takeIf { !it.hasPendingBindings() }
        }
    }

    @Test
    fun editARoomBookingOpenedFromTheBookingsTab() {
        val (main, seeded, card) = signInWithUpcomingRoomBooking("Design review")
        // The card's edit icon opens the booking's form.
        assertTrue(card.actionButton.isShown && card.actionButton.isEnabled)
        card.actionButton.performClick()
        val screen = until { main.supportFragmentManager.findFragmentByTag("view_bookings") as FragmentViewEditBooking? }
        val form = until { screen.currentBinding as? DialogSlotBinding }
        until { form.secondOptionRow.editText.text.toString().takeIf { it == "Design review" } }
        // The form's dividers are lines; its save button has its word.
        record(main.window.decorView, "rooms-edit-form", main)
        assertEquals(main.getString(app.R.string.action_save), form.confirmButton.text.toString())
        // A new title, then the next field; save sends the change and says so.
        form.secondOptionRow.editText.requestFocus()
        form.secondOptionRow.editText.setText("Design review v2")
        form.secondOptionRow.editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        form.firstOptionRow.editText.requestFocus()
        form.confirmButton.performClick()
        until { seeded.title.takeIf { it == "Design review v2" } }
        val updated = until { screen.childFragmentManager.findFragmentByTag("booking_updated") as DialogFragment? }
        until { updated.dialog?.window?.decorView?.let { all(it, Button::class.java).firstOrNull() } }
    }

    @Test
    fun cancelAnUpcomingRoomBookingFromTheBookingsList() {
        val (main, seeded, card) = signInWithUpcomingRoomBooking("Retro")
        // The card's cancel icon asks first, and the confirmation cancels the booking on the server.
        assertTrue(card.icon.isShown)
        card.icon.performClick()
        val bookings = main.supportFragmentManager.findFragmentByTag("fragment_my_bookings") as FragmentBookings
        val confirmation = until { bookings.childFragmentManager.findFragmentByTag("confirm_cancellation") as DialogFragment? }
        val buttons = confirmation.requireDialog().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        DataBindingUtil.getBinding<TwoTextBinding2>(buttons)!!.secondText.performClick()
        until { server.data.roomBookings.none { it.id == seeded.id }.takeIf { it } }
    }

    @Test
    fun favouriteRoomDetailsWebPageAndCancelFromTheDetails() {
        val (main, seeded, card) = signInWithUpcomingRoomBooking("Planning")
        // A tapped card opens the booking's details.
        card.rootContainer.performClick()
        val screen = until { main.supportFragmentManager.findFragmentByTag("view_bookings") as FragmentViewEditBooking? }
        val details = until { screen.currentBinding as? BookingDetailsBinding }
        record(main.window.decorView, "rooms-booking-details", main)
        // The room, kept as a room search keeps it, becomes a favourite from the details.
        val rooms = (AppComponent.get() as ServiceModule).createNorteVexRepository()
        val floor = details.viewModel!!.roomBooking.floor
        val room = Room("${floor.id}_7001", false, false, true, false, "Thames", 8, 8, floor, 2, false)
        rooms.realmManager.observeRealm().map(RealmTask(19, listOf(room), rooms)).blockingFirst()
        fun favoured() = ((rooms.findRoomById(room.id).blockingFirst() as Optional<*>).orNull() as Room?)?.favoured
        /** Taps a favourite toggle and waits for its save to end (its toast). */
        fun toggle(view: android.view.View, to: Boolean) {
            val toasts = ShadowToast.shownToastCount()
            view.performClick()
            until { favoured()?.takeIf { it == to } }
            until { ShadowToast.shownToastCount().takeIf { it > toasts } }
        }
        assertEquals(main.getString(app.R.string.add_to_favorites), details.editHintText.text.toString())
        toggle(details.editHintText, true)
        assertEquals(main.getString(app.R.string.remove_from_favorites), details.editHintText.text.toString())
        // The room's details come from the server (its setup and services); its favourite
        // toggle shows the stored flag, takes it back and gives it again.
        details.roomInfoText.performClick()
        val info = until { screen.currentBinding as? TabHostBinding }
        until { info.badge.text.takeIf { it == "Boardroom" } }
        assertEquals(main.getString(app.R.string.remove_from_favorites), info.subtitle.text.toString())
        toggle(info.subtitle, false)
        toggle(info.subtitle, true)
        // Back on the details, their toggle follows the saved favourite and takes it back.
        first(screen.toolbarBinding!!.toolbar, ImageButton::class.java)!!.performClick()
        val shown = until { screen.currentBinding as? BookingDetailsBinding }
        assertEquals(main.getString(app.R.string.remove_from_favorites), shown.editHintText.text.toString())
        toggle(shown.editHintText, false)
        assertEquals(main.getString(app.R.string.add_to_favorites), shown.editHintText.text.toString())
        // The room's web page opens in the app's web view.
        shown.webLinkText.performClick()
        val page = until { main.supportFragmentManager.findFragmentByTag("fragment_web_view")?.view
            ?.let { first(it, WebView::class.java) }?.let { shadowOf(it).lastLoadedUrl } }
        assertEquals(listOf("https://assets.example.com/london-bridge", "Thames"), listOf(page.substringBefore("?"), Uri.parse(page).getQueryParameter("asset")))
        // Back leaves the page for the details, whose Cancel asks first, and the confirmation
        // cancels the booking on the server.
        main.onBackPressedDispatcher.onBackPressed()
        until { screen.takeIf { it.isVisible && main.supportFragmentManager.findFragmentByTag("fragment_web_view") == null } }
        until { shown.endCancelButton.takeIf { it.isShown && it.text == main.getString(app.R.string.cancel) } }.performClick()
        val confirmation = until { screen.childFragmentManager.findFragmentByTag("confirm_cancellation") as DialogFragment? }
        val buttons = until { confirmation.dialog?.window?.decorView?.let { all(it, Button::class.java) }?.takeIf { it.size == 2 } }
        buttons.first { it.text == main.getString(app.R.string.cancel_only_message) }.performClick()
        until { server.data.roomBookings.none { it.id == seeded.id }.takeIf { it } }
    }
}
