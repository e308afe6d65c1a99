package rooms

import android.view.View
import app.booking2.AppComponent
import app.booking2.ServiceModule
import app.model.Country2
import app.model.DefaultSetting2
import app.model.Floor2
import app.model.Location2
import app.model.WSType
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ListScreenBinding
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.condeco.application.home.createbooking.FragmentListRooms
import com.ixrania.deskbooking.application.main.FragmentSearchWorkspace
import com.ixrania.deskbooking.application.main.WorkspaceSearchClickListener
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskServer
import start.AppStartScreens.await
import start.AppStartScreens.all
import start.AppStartScreens.collectTexts
import start.AppStartScreens.idle
import start.AppStartScreens.record
import start.AppStartScreens.signIn

/** The room jobs from the app's start: search for a free room and book it (J37). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RoomBookingTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    private fun <T : Any> until(value: () -> T?): T = await { value() }!!

    private fun form(screen: FragmentCreateBooking): ListScreenBinding? =
        FragmentCreateBooking::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as? ListScreenBinding

    /** Signs in and opens the room search's form (the create-booking screen's search options). */
    private fun searchForm(): Pair<FragmentCreateBooking, ListScreenBinding> {
        val main = signIn(server, false) as AppCompatActivity
        // The room places that sign-in keeps from the login information, which the app can't read
        // here (the cipher stand-in refuses, see README), kept as sign-in keeps them.
        val uk = Country2("1", "United Kingdom")
        val london = Location2("10", "London Bridge", TimeZone.getTimeZone("Europe/London"), uk, "")
        val roomType = WSType("101", "Meeting room", false, london)
        val module = AppComponent.get() as ServiceModule
        module.createFloorRepository().saveFloors(listOf(Floor2("1010", "Floor 1", 1, roomType), Floor2("1011", "Floor 2", 2, roomType))).blockingAwait()
        module.createTeamRepository().let { it.clearData().andThen(it.saveDefaultSettings(DefaultSetting2(uk, london, Floor2("1010", "Floor 1", 1, roomType)))) }.blockingAwait()
        return openForm(main)
    }

    /** The search tab's room search opens the create-booking screen; its list's action, the search form. */
    private fun openForm(main: AppCompatActivity): Pair<FragmentCreateBooking, ListScreenBinding> {
        val search = until { main.supportFragmentManager.findFragmentByTag("find_workspace_search") as FragmentSearchWorkspace? }
        WorkspaceSearchClickListener(search, 10).onClick(null)
        val screen = until { main.supportFragmentManager.findFragmentByTag("new_search_result") as FragmentCreateBooking? }
        val list = until { (screen.childFragmentManager.findFragmentByTag("rooms") as FragmentListRooms?)?.binding }
        list.action.performClick()
        return screen to until { form(screen) }
    }

    private fun foundRooms(screen: FragmentCreateBooking) =
        until { (screen.childFragmentManager.findFragmentByTag("rooms") as FragmentListRooms?)?.binding?.list?.takeIf { it.childCount > 0 } }

    @Test
    fun searchFreeRoomsAndBookOneWithATitle() {
        val (screen, form) = searchForm()
        val module = AppComponent.get() as ServiceModule
        record(screen.requireActivity().window.decorView, "rooms-search", screen.requireActivity())
        form.navBar.editText.setText("2")
        form.retryButton.performClick()
        // The free rooms: a tapped room opens the title dialogue, whose done books it.
        val rooms = foundRooms(screen)
        record(screen.requireActivity().window.decorView, "rooms-results", screen.requireActivity())
        var row: View? = rooms.getChildAt(0)
        while (row != null && !row.hasOnClickListeners()) row = (row as? android.view.ViewGroup)?.getChildAt(0)
        row!!.performClick()
        val title = until { screen.childFragmentManager.findFragmentByTag("booking_title") as androidx.fragment.app.DialogFragment? }
        val input = until { all(title.dialog!!.window!!.decorView, android.widget.EditText::class.java).firstOrNull() }
        input.setText("Team sync")
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        val booked = until { server.data.roomBookings.firstOrNull() }
        assertEquals(listOf(7001, "Team sync"), listOf(booked.roomId, booked.title))
        // The booking is kept on the device.
        val day = Date(booked.from - 3600000)
        // (The store keeps what an earlier test of this class booked at the same time.)
        until { module.createBookingRepository().getBookingRepository().getBookingsBetween(day, Date(booked.to + 3600000)).blockingFirst(emptyList()).firstOrNull { it?.meetingTitle == "Team sync" } }
        // The floor's only room is now taken: a second search finds no free room and says so.
        idle()
        until { form(screen) ?: screen.childFragmentManager.fragments.filterIsInstance<FragmentListRooms>().firstOrNull()?.binding?.action?.let { it.performClick(); null } }
            .retryButton.performClick()
        until { ShadowToast.getTextOfLatestToast()?.takeIf { it == "No search results" } }
    }

    /** Back leaves the room search for the search tab; the room search opens again over it (J13). */
    @Test
    fun searchTakesTheAttendeesTypedInTheForm() {
        val (screen, form) = searchForm()
        // The floor's one room seats 8: typed in (the field focused, as a tap does), 10 attendees
        // find none, which the screen reports over an empty list.
        form.navBar.editText.requestFocus()
        form.navBar.editText.setText("10")
        form.retryButton.performClick()
        until { screen.childFragmentManager.findFragmentByTag("error_fragment") }
        idle()
        assertFalse("Thames" in StringBuilder().also { collectTexts(screen.requireView(), it) }.toString())
    }

    @Test
    fun roomInfoOpensFromAFoundRoomAndBooksIt() {
        /** Searches on the form and opens the first found room's info (its row's info action), loaded from the server. */
        fun roomInfo(found: Pair<FragmentCreateBooking, ListScreenBinding>): FragmentCreateBooking {
            val (screen, form) = found
            form.navBar.editText.setText("2")
            form.retryButton.performClick()
            all(foundRooms(screen).getChildAt(0), android.widget.TextView::class.java).first { it.hasOnClickListeners() }.performClick()
            return until { screen.takeIf { it.isTaggedView("room_info") } }
        }
        val first = roomInfo(searchForm())
        val texts = StringBuilder().also { collectTexts(first.requireView(), it) }.toString()
        assertTrue(texts, listOf("Boardroom", "Coffee", "Water").all { it in texts })
        // Back leaves the screen, which goes: the next room search opens a new one.
        val main = first.requireActivity() as AppCompatActivity
        main.onBackPressedDispatcher.onBackPressed()
        // The info's book button opens the title dialogue, whose done books the room.
        val screen = roomInfo(openForm(main))
        // Of the main screen's screens, the new room search shows, over the search tab it opened from; the others stay hidden.
        val shown = main.supportFragmentManager.fragments.filter { it.isVisible && it.tag in com.ixrania.deskbooking.application.main.FragmentTags.screenTags }.map { it.tag }
        assertEquals(listOf("find_workspace_search", "new_search_result"), shown.filter { it != "tabbed_view" }.sortedBy { it })
        all(screen.requireView(), android.widget.Button::class.java).first { it.text == "Book" }.performClick()
        val title = until { screen.childFragmentManager.findFragmentByTag("booking_title") as androidx.fragment.app.DialogFragment? }
        val input = until { all(title.dialog!!.window!!.decorView, android.widget.EditText::class.java).firstOrNull() }
        input.setText("Review")
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        assertEquals(listOf(7001, "Review"), until { server.data.roomBookings.firstOrNull() }.let { listOf(it.roomId, it.title) })
    }
}
