package mainscreen

import android.Manifest
import android.hardware.Camera
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.findcolleague.FragmentFindColleagues
import com.ixrania.deskbooking.application.main.FragmentBookingsList
import com.ixrania.deskbooking.application.main.FragmentMainTabsContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowCamera
import people.FindColleagueTest
import server.DeskBooking
import server.DeskServer
import start.AppStartScreens
import java.time.LocalDate

/**
 * The main screen's bottom tabs switch its screens; back on the Home screen leaves the app, also after another tab
 * was opened; a screen pushed over the tabs shows the toolbar's back arrow, which returns to the tab, as the device's
 * back does; back or the toolbar's arrow on the Colleague tab's search and on a colleague's bookings returns to its options,
 * and on a booking's details opened from the Bookings tab returns to its list, arrow gone.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainTabsTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    @Test
    fun tabsSwitchScreensAndBackLeavesFromHome() {
        val main = AppStartScreens.signIn(server, false) as AppCompatActivity
        val tabs = main.supportFragmentManager.findFragmentByTag("tabbed_view") as FragmentMainTabsContainer
        val screens = listOf("find_workspace_search", "fragment_my_bookings", "today_view", "find_colleague")
        // The Colleague tab's screen, once opened, stays under the others: back on Home is not its to take.
        for (tab in listOf(1, 0, 3, 2)) {
            tabs.binding!!.tabLayout.getTabAt(tab)!!.view.performClick()
            AppStartScreens.idle()
            val shown = screens.filter { main.supportFragmentManager.findFragmentByTag(it)?.let { f -> f.isAdded && !f.isHidden } == true }
            assertEquals(listOf(screens[tab]), shown)
            assertEquals(tab, tabs.binding!!.tabLayout.selectedTabPosition)
            // The Book tab's screen puts its own title on the toolbar, not the tab shown before.
            if (tab == 0) assertEquals(main.getString(R.string.nav_tab_desk_booking), main.findViewById<Toolbar>(R.id.toolbar)!!.title?.toString())
        }
        // The Home tab's day (no desk booking: its working-from-home screen) has loaded before the screen is saved.
        AppStartScreens.await { main.supportFragmentManager.findFragmentByTag("today_view")!!.childFragmentManager.findFragmentByTag("wfh_bookings")?.view?.takeIf { it.isShown } }
        AppStartScreens.record(main.window.decorView, "main-home-tab", main)

        // The More tab shows the settings under their own bar: the main bar and its search and filter items are hidden.
        tabs.binding!!.tabLayout.let { it.getTabAt(it.tabCount - 1)!!.view.performClick() }
        AppStartScreens.idle()
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)!!
        assertEquals(listOf(false, false, false), listOf(toolbar.isShown, toolbar.menu.findItem(R.id.searchBooking).isVisible, toolbar.menu.findItem(R.id.mnu_quick_filter).isVisible))
        tabs.binding!!.tabLayout.getTabAt(2)!!.view.performClick()
        AppStartScreens.idle()
        assertTrue(toolbar.isShown)

        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun toolbarOrDeviceBackLeavesAPushedScreen() {
        // Desk 1.01 takes QR check-in: the Home card's check-in (offered once the user has certified at London Bridge
        // today) pushes the QR scanner over the tabs.
        server.data.selfCertified[1 to 10] = LocalDate.now()
        server.data.deskBookings += DeskBooking(server.data.newId(), 1, 5001, LocalDate.now(), 3)
        val main = AppStartScreens.signIn(server, false) as AppCompatActivity
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        val card = AppStartScreens.openTodayCard(main)
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)!!
        assertNull(toolbar.navigationIcon)
        repeat(2) { round ->
            TodayBookingsTest.tapOnCard(AppStartScreens.await { card.binding!!.actionButton.takeIf { it.isShown } })
            AppStartScreens.await { main.supportFragmentManager.findFragmentByTag("qr_scanner")?.takeIf { it.isVisible } }
            assertNotNull(AppStartScreens.await { toolbar.navigationIcon })
            // The scanner covers the tabs: it is left by back alone, which ends the card's wait for it.
            assertFalse(main.supportFragmentManager.findFragmentByTag("tabbed_view")!!.isVisible)
            // First the toolbar's arrow, then the device's back: each closes the scanner and shows the card.
            if (round == 0) tapArrow(toolbar)
            else main.onBackPressedDispatcher.onBackPressed()
            AppStartScreens.await { main.supportFragmentManager.findFragmentByTag("today_view")?.takeIf { it.isVisible } }
            assertEquals(false, main.supportFragmentManager.findFragmentByTag("qr_scanner")?.isVisible ?: false)
            assertNull(toolbar.navigationIcon)
            assertTrue(main.supportFragmentManager.findFragmentByTag("tabbed_view")!!.isVisible)
        }
        // The closed scanner takes no more presses: back on the card's Home tab leaves the app.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun backStepsBackOnTheColleagueTab() = stepBackOnTheColleagueTab("colleague-options-after-back") { it.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun toolbarArrowStepsBackOnTheColleagueTab() = stepBackOnTheColleagueTab("colleague-options-after-arrow") { tapArrow(it.findViewById(R.id.toolbar)!!) }

    @Test
    fun backOrToolbarArrowStepsBackOnTheBookingsTab() {
        server.data.deskBookings += DeskBooking(server.data.newId(), 1, 5002, LocalDate.now(), 3)
        val main = AppStartScreens.signIn(server, false) as AppCompatActivity
        (main.supportFragmentManager.findFragmentByTag("tabbed_view") as FragmentMainTabsContainer).binding!!.tabLayout.getTabAt(1)!!.view.performClick()
        val bookings = main.supportFragmentManager.findFragmentByTag("fragment_my_bookings")!!
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)!!
        fun list() = AppStartScreens.await { (bookings.childFragmentManager.findFragmentByTag("bookings_fragment") as FragmentBookingsList?)?.viewBinding?.headerView?.list?.takeIf { it.isShown && it.childCount > 0 } }!!
        list()
        val title = toolbar.title
        assertNull(toolbar.navigationIcon)
        // The booking's row opens its details (its desk on the floor plan) over the tabs; the device's back, then the
        // toolbar's arrow, returns to the list, with the list's title and no arrow.
        for (back in listOf<() -> Unit>({ main.onBackPressedDispatcher.onBackPressed() }, { tapArrow(toolbar) })) {
            list().getChildAt(0).performClick()
            AppStartScreens.await { main.supportFragmentManager.findFragmentByTag("fragment_desk_floor_plan")?.takeIf { it.isVisible } }
            assertNotNull(toolbar.navigationIcon)
            back()
            AppStartScreens.await { if (main.supportFragmentManager.findFragmentByTag("fragment_desk_floor_plan") == null) true else null }
            list()
            assertEquals(listOf(title, null), listOf(toolbar.title, toolbar.navigationIcon))
        }
        AppStartScreens.record(main.window.decorView, "bookings-list-after-back", main)
    }

    private fun tapArrow(toolbar: Toolbar) =
        AppStartScreens.all(toolbar, ImageButton::class.java).single { it.contentDescription == toolbar.navigationContentDescription }.performClick()

    private fun stepBackOnTheColleagueTab(screen: String, back: (AppCompatActivity) -> Unit) {
        server.data.deskBookings += DeskBooking(server.data.newId(), 2, 5002, LocalDate.now(), 3)
        val main = FindColleagueTest.findColleagueTab(server)
        val tab = main.supportFragmentManager.findFragmentByTag("find_colleague")!!
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)!!
        fun options() = AppStartScreens.await { tab.childFragmentManager.findFragmentByTag("colleagues_options")?.view?.takeIf { it.isShown } }!!
        fun search() = AppStartScreens.await { (tab.childFragmentManager.findFragmentByTag("fragment_find_colleagues") as FragmentFindColleagues?)?.binding?.takeIf { it.root.isShown } }!!
        FindColleagueTest.clickRowWith(options(), main.getString(R.string.book_for_colleague))
        search()
        back(main)
        options()
        assertNull(tab.childFragmentManager.findFragmentByTag("fragment_find_colleagues"))
        assertNull(toolbar.navigationIcon)
        // A colleague's bookings, opened from the options, go back to the options with that colleague.
        FindColleagueTest.clickRowWith(options(), main.getString(R.string.book_for_colleague))
        search().searchView.setQuery("Sam", false)
        AppStartScreens.await { FindColleagueTest.texts(search().root).takeIf { "Sam Lee" in it } }
        FindColleagueTest.clickRowWith(search().root, "Sam Lee")
        AppStartScreens.first(AppStartScreens.await { options().takeIf { "Sam Lee" in FindColleagueTest.texts(it) } }!!, android.widget.Button::class.java).performClick()
        AppStartScreens.await { tab.childFragmentManager.findFragmentByTag("colleagues_bookings")?.view?.takeIf { "1.02" in FindColleagueTest.texts(it) } }
        assertNotNull(toolbar.navigationIcon)
        back(main)
        assertTrue("Sam Lee" in FindColleagueTest.texts(options()))
        assertNull(tab.childFragmentManager.findFragmentByTag("colleagues_bookings"))
        assertNull(toolbar.navigationIcon)
        AppStartScreens.record(main.window.decorView, screen, main)
    }
}
