package rooms

import android.view.View
import app.booking2.AppComponent
import app.booking2.ServiceModule
import app.search.CreateBookingPresenter
import app.search.SearchResultViewState
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ImageCardBinding2
import app.databinding.ListScreenBinding
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.condeco.application.home.createbooking.FragmentListRooms
import com.ixrania.deskbooking.application.main.FragmentSearchWorkspace
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskServer
import server.RoomBooking
import settings.SettingsTest
import app.model.DefaultSetting2
import com.google.common.base.Optional
import com.ixrania.deskbooking.application.main.FragmentMainTabsContainer
import com.ixrania.deskbooking.application.settings.FragmentSettings
import app.booking.selection.SettingsOptionsViewState
import start.AppStartScreens.await
import start.AppStartScreens.all
import start.AppStartScreens.collectTexts
import start.AppStartScreens.idle
import start.AppStartScreens.record
import start.AppStartScreens.scrolledTo
import start.AppStartScreens.signIn

/** The room jobs from the app's start: search for a free room and book it. */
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

    /**
     * Signs in and opens the room search's form (the create-booking screen's search options). The search starts at the
     * next quarter hour as the room search opens; a form shown once that has passed (a search opened in a quarter hour's
     * last seconds) reads "No available end time" as its From: back leaves the search, and the room search opened again
     * starts at the next quarter hour, as a user would do.
     */
    private fun searchForm(): Pair<FragmentCreateBooking, ListScreenBinding> {
        val main = signIn(server, false) as AppCompatActivity
        val found = openForm(main)
        if (main.getString(com.ixrania.deskbooking.R.string.no_available_end_time) !in texts(found.second.sixthItem.root)) return found
        main.onBackPressedDispatcher.onBackPressed()
        return openForm(main)
    }

    /** The search tab's room search opens the create-booking screen; its list's action, the search form. */
    private fun openForm(main: AppCompatActivity): Pair<FragmentCreateBooking, ListScreenBinding> {
        val search = until { main.supportFragmentManager.findFragmentByTag("find_workspace_search") as FragmentSearchWorkspace? }
        until { search.view?.findViewById<View>(com.ixrania.deskbooking.R.id.search_room_button) }.performClick()
        val screen = until { main.supportFragmentManager.findFragmentByTag("new_search_result") as FragmentCreateBooking? }
        val list = until { (screen.childFragmentManager.findFragmentByTag("rooms") as FragmentListRooms?)?.binding }
        list.action.performClick()
        return screen to until { form(screen) }
    }

    /** The found rooms' list once it lists one; failing that, what the screen and its last message said. */
    private fun foundRooms(screen: FragmentCreateBooking) = try {
        until { (screen.childFragmentManager.findFragmentByTag("rooms") as FragmentListRooms?)?.binding?.list?.takeIf { it.childCount > 0 } }
    } catch (e: AssertionError) {
        throw AssertionError("no room listed: ${texts(screen.requireView())} / message: ${ShadowToast.getTextOfLatestToast()}", e)
    }

    /** The first found room's info (its row's info action, which says so), loaded from the server. */
    private fun openInfo(screen: FragmentCreateBooking): FragmentCreateBooking {
        all(foundRooms(screen).getChildAt(0), android.widget.TextView::class.java).first { it.hasOnClickListeners() && it.text.toString() == "Room details" }.performClick()
        return until { screen.takeIf { it.isTaggedView("room_info") } }
    }

    /** Taps the form's [row]; in the multi-choice dialogue it opens ([tag]) taps the rows [texts] in turn, then its OK; the rows it listed. */
    private fun tick(screen: FragmentCreateBooking, row: ImageCardBinding2, tag: String, vararg texts: String): List<String> {
        all(row.root, View::class.java).first { it.hasOnClickListeners() }.performClick()
        val window = until { (screen.childFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment?)?.dialog?.window?.decorView }
        val list = until { all(window, android.widget.ListView::class.java).firstOrNull()?.takeIf { it.childCount > 0 } }
        for (text in texts) {
            val item = until { all(list, android.widget.TextView::class.java).firstOrNull { it.text.toString() == text } }
            list.performItemClick(item, list.getPositionForView(item), 0)
        }
        idle()
        record(window, "rooms-$tag", screen.requireActivity())
        val listed = all(list, android.widget.TextView::class.java).map { it.text.toString() }
        all(window, android.widget.Button::class.java).first { it.text.toString() == "OK" }.performClick()
        idle()
        return listed
    }

    private fun texts(view: View) = StringBuilder().also { collectTexts(view, it) }.toString()

    /** Searches from the form for [attendees]; the rooms listed, each scrolled to as a user does. */
    private fun search(screen: FragmentCreateBooking, form: ListScreenBinding, attendees: String, vararg rooms: String): String {
        form.navBar.editText.requestFocus()
        form.navBar.editText.setText(attendees)
        form.retryButton.performClick()
        foundRooms(screen)
        rooms.forEach { scrolledTo(screen.requireView(), it) }
        return texts(screen.requireView())
    }

    /** The open title dialogue's done books the room with [title]; the server's booking. */
    private fun bookWithTitle(screen: FragmentCreateBooking, title: String): RoomBooking {
        val dialogue = until { screen.childFragmentManager.findFragmentByTag("booking_title") as androidx.fragment.app.DialogFragment? }
        val input = until { all(dialogue.dialog!!.window!!.decorView, android.widget.EditText::class.java).firstOrNull() }
        input.setText(title)
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        return until { server.data.roomBookings.firstOrNull { it.title == title } }
    }

    @Test
    fun searchFreeRoomsAndBookOneWithATitle() {
        val (screen, form) = searchForm()
        val module = AppComponent.get() as ServiceModule
        record(screen.requireActivity().window.decorView, "rooms-search", screen.requireActivity())
        // From reads the search's start, the next quarter hour, and To its end an hour later: each a time of day, after its
        // date where that is a later day than the form's (formatRange), as a search opened late in the evening ends tomorrow.
        // The start's rounding keeps to its day: in the day's last quarter hour the start is 23:59 (AsyncUtils.ceilToInterval).
        val tomorrow = android.text.format.DateFormat.getMediumDateFormat(screen.requireContext())
            .format(Date.from(java.time.LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant()))
        val (from, to) = listOf(form.sixthItem, form.secondItem).map { row ->
            val texts = StringBuilder().also { collectTexts(row.root, it) }.toString()
            Regex("(?m)^  (?:(.+), )?(\\d{1,2}):(\\d{2})\\W*([AP]M)?$").find(texts)?.groupValues?.takeIf { it[1] in listOf("", tomorrow) }?.let {
                val hour = if (it[4].isEmpty()) it[2].toInt() else it[2].toInt() % 12 + (if (it[4] == "PM") 12 else 0)
                (if (it[1].isEmpty()) 0 else 1440) + hour * 60 + it[3].toInt()
            } ?: error(texts)
        }
        assertEquals(listOf(0, 60), listOf(if (from == 23 * 60 + 59) 0 else from % 15, to - from))
        form.navBar.editText.setText("2")
        form.retryButton.performClick()
        // The free rooms: a tapped room opens the title dialogue, whose done books it.
        val rooms = foundRooms(screen)
        record(screen.requireActivity().window.decorView, "rooms-results", screen.requireActivity())
        // The list's header names the one floor searched (the location's default room floor), as the form chose it.
        val header = StringBuilder().also { collectTexts(screen.requireView(), it) }.toString()
        assertTrue(header, "Floor 1 (floor 1)" in header && screen.getString(app.R.string.floor_any) !in header)
        var row: View? = rooms.getChildAt(0)
        while (row != null && !row.hasOnClickListeners()) row = (row as? android.view.ViewGroup)?.getChildAt(0)
        row!!.performClick()
        val booked = bookWithTitle(screen, "Team sync")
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
        // The search keeps the taken room's booked times (its availability), matched to the room by its key's number.
        val state = (screen.presenterProvider.get() as CreateBookingPresenter).viewState as SearchResultViewState
        assertEquals(listOf(7001), state.availabilities.filter { it.room != null }.map { it.roomId })
    }

    /** Back leaves the room search for the search tab; the room search opens again over it. */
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
        fun roomInfo(found: Pair<FragmentCreateBooking, ListScreenBinding>) = found.let { (screen, form) ->
            form.navBar.editText.setText("2")
            form.retryButton.performClick()
            openInfo(screen)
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
        // The info scrolls clear of the bottom tabs: its book button is tapped where it shows.
        record(main.window.decorView, "rooms-info", main)
        SettingsTest.tap(all(screen.requireView(), android.widget.Button::class.java).first { it.text == "Book" })
        record(main.window.decorView, "rooms-info-scrolled", main)
        assertEquals(7001, bookWithTitle(screen, "Review").roomId)
    }

    /**
     * The room default, set to Ireland in the settings, is its first office, Dublin Docks, on all its
     * floors; the room search there finds Liffey (6 seats) for 5 people and books it.
     */
    @Test
    fun roomDefaultInDublinFindsItsRoom() {
        val main = signIn(server, false) as AppCompatActivity
        val tabs = until { main.supportFragmentManager.findFragmentByTag("tabbed_view") as FragmentMainTabsContainer? }.binding!!.tabLayout
        val settings = until { tabs.getTabAt(tabs.tabCount - 1)!!.select(); SettingsTest.options(main)?.binding?.takeIf { SettingsTest.shows(it.root, "London Bridge") } }
        settings.secondInclude.viewCountry.performClick()
        SettingsTest.choose(main, "country_choice", "Ireland")
        val presenter = (main.supportFragmentManager.findFragmentByTag("settings") as FragmentSettings).presenter
        until { (presenter.screenStack.peek() as? SettingsOptionsViewState)?.takeIf { it.rbLocation.name == "Dublin Docks" } }
        (if (settings.secondButton.visibility == View.VISIBLE) settings.secondButton else settings.firstButton).performClick()
        until { server.data.settingsOf(1).takeIf { it.roomLocationId == 11 } }
        until { SettingsTest.options(main)?.binding?.takeIf { SettingsTest.shows(it.root, "Dublin Docks") } }
        until { ((AppComponent.get().createTeamRepository().observeData().blockingFirst() as Optional<*>).orNull() as DefaultSetting2?)?.takeIf { it.location?.name == "Dublin Docks" } }
        tabs.getTabAt(0)!!.select()
        val (screen, form) = openForm(main)
        form.navBar.editText.requestFocus()
        form.navBar.editText.setText("5")
        form.retryButton.performClick()
        foundRooms(screen)
        record(main.window.decorView, "rooms-dublin-results", main)
        val texts = StringBuilder().also { collectTexts(screen.requireView(), it) }.toString()
        assertTrue(texts, "Liffey" in texts && main.getString(app.R.string.floor_any) in texts)
        // Its info is its own: its setup and services.
        val info = StringBuilder().also { collectTexts(openInfo(screen).requireView(), it) }.toString()
        assertTrue(info, listOf("Classroom", "Tea").all { it in info } && "Boardroom" !in info)
        all(screen.requireView(), android.widget.Button::class.java).first { it.text == "Book" }.performClick()
        assertEquals(7101, bookWithTitle(screen, "Quay sync").roomId)
    }

    /** A room booked on another floor: the form's floor row set to Floor 2 (Floor 1 unticked, Floor 2 ticked) finds its room, Tower, and books it. */
    @Test
    fun formFloorRowSetToFloor2FindsTowerAndBooksIt() {
        val (screen, form) = searchForm()
        tick(screen, form.thirdItem, "floors", "Floor 1 (floor 1)", "Floor 2 (floor 2)")
        record(screen.requireActivity().window.decorView, "rooms-search-floor-2", screen.requireActivity())
        assertTrue(texts(form.thirdItem.root), screen.getString(app.R.string.floors_fmt, 1) in texts(form.thirdItem.root))
        val found = search(screen, form, "2", "Tower")
        assertTrue(found, "Floor 2 (floor 2)" in found && "Thames" !in found)
        var row: View? = foundRooms(screen).getChildAt(0)
        while (row != null && !row.hasOnClickListeners()) row = (row as? android.view.ViewGroup)?.getChildAt(0)
        row!!.performClick()
        assertEquals(7002, bookWithTitle(screen, "Tower talk").roomId)
    }

    /**
     * Unticking the form's one floor ticks "all floors": the search finds both floors' rooms, Thames and Tower. Video
     * conference, ticked in the form's attributes (which list the room attributes only), narrows them to Thames.
     */
    @Test
    fun attributeTickedInTheFormNarrowsTheRoomsFound() {
        val (screen, form) = searchForm()
        tick(screen, form.thirdItem, "floors", "Floor 1 (floor 1)")
        assertTrue(texts(form.thirdItem.root), screen.getString(app.R.string.floors_all) in texts(form.thirdItem.root))
        val all = search(screen, form, "2", "Thames", "Tower")
        assertTrue(all, screen.getString(app.R.string.floor_any) in all)
        (screen.childFragmentManager.findFragmentByTag("rooms") as FragmentListRooms).binding!!.action.performClick()
        val again = until { form(screen) }
        assertEquals(listOf("Video conference", "Whiteboard"), tick(screen, again.fifthItem, "attributes", "Video conference"))
        record(screen.requireActivity().window.decorView, "rooms-search-attribute", screen.requireActivity())
        assertTrue(texts(again.fifthItem.root), screen.getString(app.R.string.attributes_chosen, 1) in texts(again.fifthItem.root))
        val found = search(screen, again, "2", "Thames")
        assertFalse(found, "Tower" in found)
    }
}
