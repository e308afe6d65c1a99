package people

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixrania.deskbooking.application.findcolleague.FragmentFindColleagues
import com.ixrania.deskbooking.application.main.FragmentFindColleague
import com.ixrania.deskbooking.application.main.FragmentFindColleagueOptions
import org.junit.After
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
import start.AppStartScreens.await

/** The find-colleague tab finds a colleague by name and shows a found colleague's bookings. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FindColleagueTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    /**
     * A colleague is found by name; a name that matches nobody shows the empty state; the
     * colleague opened from the results is kept among the recent colleagues of the find screen.
     */
    @Test
    fun colleagueIsFoundByNameAndKeptAmongTheRecentOnes() {
        val main = findColleagueTab(server)
        val tab = main.supportFragmentManager.findFragmentByTag("find_colleague") as FragmentFindColleague
        val options = await { tab.childFragmentManager.findFragmentByTag("colleagues_options") as FragmentFindColleagueOptions? }!!
        AppStartScreens.record(main.window.decorView, "options", main)
        clickRowWith(options.requireView(), main.getString(com.ixrania.deskbooking.R.string.book_for_colleague))
        val search = await { (tab.childFragmentManager.findFragmentByTag("fragment_find_colleagues") as FragmentFindColleagues?)?.binding }!!
        search.searchView.setQuery("Sam", false)
        await { texts(search.root).takeIf { "Sam Lee" in it } }!!
        AppStartScreens.record(main.window.decorView, "found", main)
        search.searchView.setQuery("Nobody", false)
        val empty = await { texts(search.root).takeIf { "Sam Lee" !in it } }!!
        AppStartScreens.record(main.window.decorView, "empty", main)
        assertEquals(listOf("No colleagues found"), empty)
        assertEquals(0, search.resultList.adapter!!.itemCount)
        // Kim, whom no other case of this class opens (the store outlives a case in its JVM), joins the recent ones.
        search.searchView.setQuery("Kim", false)
        await { texts(search.root).takeIf { "Kim Novak" in it } }!!
        clickRowWith(search.root, "Kim Novak")
        // The recent colleagues' list lays its rows out on the next frame.
        val recent = await {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(17, java.util.concurrent.TimeUnit.MILLISECONDS)
            (tab.childFragmentManager.findFragmentByTag("colleagues_options") as FragmentFindColleagueOptions?)?.view
                ?.let { AppStartScreens.first(it, RecyclerView::class.java) }?.takeIf { "Kim Novak" in texts(it) }
        }!!
        AppStartScreens.record(main.window.decorView, "recent", main)
        // The colleague's row lies whole in the list below the options (it was cut in half).
        assertTrue(recent.getChildAt(0).bottom <= recent.height)
    }

    /** A found colleague's bookings for the chosen day (today) show on the colleague's schedule. */
    @Test
    fun colleaguesBookingsShow() {
        server.data.deskBookings += DeskBooking(server.data.newId(), 2, 5002, java.time.LocalDate.now(), 3)
        val main = findColleagueTab(server)
        val tab = main.supportFragmentManager.findFragmentByTag("find_colleague") as FragmentFindColleague
        val options = await { tab.childFragmentManager.findFragmentByTag("colleagues_options") as FragmentFindColleagueOptions? }!!
        clickRowWith(options.requireView(), main.getString(com.ixrania.deskbooking.R.string.book_for_colleague))
        val search = await { (tab.childFragmentManager.findFragmentByTag("fragment_find_colleagues") as FragmentFindColleagues?)?.binding }!!
        search.searchView.setQuery("Sam", false)
        await { texts(search.root).takeIf { "Sam Lee" in it } }!!
        clickRowWith(search.root, "Sam Lee")
        val chosen = await { (tab.childFragmentManager.findFragmentByTag("colleagues_options") as FragmentFindColleagueOptions?)?.view?.takeIf { "Sam Lee" in texts(it) } }!!
        AppStartScreens.record(main.window.decorView, "chosen", main)
        // The form's button reads its word (it lay under the tabs with none).
        val show = AppStartScreens.first(chosen, android.widget.Button::class.java)
        assertEquals("Search", show.text.toString())
        show.performClick()
        // Sam's desk shows on the colleague's bookings.
        val bookings = await { tab.childFragmentManager.findFragmentByTag("colleagues_bookings")?.view?.takeIf { "1.02" in texts(it) } }!!
        // The booking row's desk lookup ends, and the progress it showed over the list goes.
        await { tab.childFragmentManager.takeIf { it.findFragmentByTag("progress") == null } }
        AppStartScreens.record(main.window.decorView, "bookings", main)
        assertTrue("1.02" in texts(bookings))
    }

    companion object {
        /** Signs in and opens the find-colleague tab (book for a colleague). */
        fun findColleagueTab(server: DeskServer): com.ixrania.deskbooking.application.main.MainActivity {
            val main = AppStartScreens.signIn(server, false) as com.ixrania.deskbooking.application.main.MainActivity
            val tabs = AppStartScreens.first(main.window.decorView, TabLayout::class.java)
            tabs.getTabAt(3)!!.view.performClick()
            return main
        }

        /** Taps the row that shows the text, as a user would. */
        fun clickRowWith(root: View, text: String) {
            var view: View = AppStartScreens.all(root, TextView::class.java).first { it.text.toString() == text }
            while (!view.hasOnClickListeners()) view = view.parent as View
            view.performClick()
        }

        fun texts(view: View): List<String> = AppStartScreens.all(view, TextView::class.java).map { it.text.toString() }
    }
}
