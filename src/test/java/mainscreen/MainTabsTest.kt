package mainscreen

import androidx.appcompat.app.AppCompatActivity
import com.ixrania.deskbooking.application.main.FragmentMainTabsContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskServer
import start.AppStartScreens

/** J13: the main screen's bottom tabs switch its screens; back on the Home screen leaves the app. */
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
        val screens = listOf("find_workspace_search", "fragment_my_bookings", "today_view")
        for (tab in listOf(1, 0, 2)) {
            tabs.binding!!.tabLayout.getTabAt(tab)!!.view.performClick()
            AppStartScreens.idle()
            val shown = screens.filter { main.supportFragmentManager.findFragmentByTag(it)?.isVisible == true }
            assertEquals(listOf(screens[tab]), shown)
            assertEquals(tab, tabs.binding!!.tabLayout.selectedTabPosition)
        }
        AppStartScreens.record(main.window.decorView, "main-home-tab", main)

        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
