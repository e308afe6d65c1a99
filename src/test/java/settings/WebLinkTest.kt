/*
 * Checks two links after signing in with a desk booking for today. The auto check-in prompt's
 * close button starts an ACTION_VIEW intent for the help host. The today card's image loads the
 * building's asset page in the "fragment_web_view" WebView. After the page loads another URL and a
 * tab change leaves it, reopening the card must load the building page again. Screens appear
 * asynchronously, so each lookup goes through await.
 */
package settings

import android.content.Intent
import android.webkit.WebView
import com.ixrania.deskbooking.application.main.FragmentAutoCheckIn
import com.ixrania.deskbooking.application.main.FragmentMainTabsContainer
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskBooking
import server.DeskServer
import start.AppStartScreens
import start.AppStartScreens.await
import java.time.LocalDate

/** The help link opens its page in the browser; the today card's building link opens the building's page in the app's web view, again after a tab change. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WebLinkTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    @Test
    fun helpAndBuildingLinksOpenTheirPages() {
        // A booking dated today gives the today card whose image is the building link.
        server.data.deskBookings.add(DeskBooking(server.data.newId(), 1, 5001, LocalDate.now(), 3))
        val main = AppStartScreens.signIn(server, false) as AppCompatActivity
        // The auto check-in prompt's help button opens the help page in the browser.
        val prompt = await { (main.supportFragmentManager.findFragmentByTag("auto_check_in_view") as FragmentAutoCheckIn?)?.binding }!!
        prompt.closeButton.performClick()
        // nextStartedActivity is null until the prompt's click has started something, so await
        // polls until it is not.
        val help = await { shadowOf(main).nextStartedActivity }!!
        assertEquals(Intent.ACTION_VIEW, help.action)
        assertEquals("docs.example", help.data!!.host)

        val card = AppStartScreens.openTodayCard(main).binding!!
        assertEquals(View.VISIBLE, card.image.visibility)
        card.image.performClick()

        // Null until the fragment, its view and the WebView all exist and a URL has loaded; await
        // retries until then.
        val page = await { main.supportFragmentManager.findFragmentByTag("fragment_web_view")?.view
            ?.let { AppStartScreens.first(it, WebView::class.java) }?.let { shadowOf(it).lastLoadedUrl } }!!
        AppStartScreens.record(main.window.decorView, "s-web-link", main)
        val url = android.net.Uri.parse(page)
        // The query is cut off here and checked on its own, for example
        // "…/london-bridge?asset=1.01" gives the base URL and then asset "1.01".
        assertEquals("https://assets.example.com/london-bridge", page.substringBefore("?"))
        assertEquals("1.01", url.getQueryParameter("asset"))

        // The page follows a link, a tab change leaves it; the building link opens the building's page again.
        main.supportFragmentManager.findFragmentByTag("fragment_web_view")!!.view!!.let { AppStartScreens.first(it, WebView::class.java) }!!.loadUrl("https://assets.example.com/other")
        val tabs = (main.supportFragmentManager.findFragmentByTag("tabbed_view") as FragmentMainTabsContainer).binding!!.tabLayout
        tabs.getTabAt(0)!!.view.performClick()
        // Lets the tab switch finish before the today card is opened again.
        AppStartScreens.idle()
        AppStartScreens.openTodayCard(main).binding!!.image.performClick()
        // isVisible skips a web view fragment that is still hidden after the tab change, so the
        // URL read is from the page shown again.
        val again = await { main.supportFragmentManager.findFragmentByTag("fragment_web_view")?.takeIf { it.isVisible }?.view
            ?.let { AppStartScreens.first(it, WebView::class.java) }?.let { shadowOf(it).lastLoadedUrl } }!!
        assertEquals("https://assets.example.com/london-bridge", again.substringBefore("?"))
    }
}
