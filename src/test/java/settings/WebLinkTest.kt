package settings

import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import links.LinkClickHandler
import org.junit.After
import org.junit.Assert.assertTrue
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

/** J49: the today card's building link opens the building's page in the app's web view. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WebLinkTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    @Test
    fun buildingLinkOpensItsPage() {
        server.data.deskBookings.add(DeskBooking(server.data.newId(), 1, 5001, LocalDate.now(), 3))
        val main = AppStartScreens.signIn(server, false) as FragmentActivity
        val root = main.window.decorView
        AppStartScreens.first(root, TabLayout::class.java).getTabAt(2)!!.select()
        val link = await { AppStartScreens.all(root, View::class.java).firstOrNull { shadowOf(it).onClickListener is LinkClickHandler } }!!
        AppStartScreens.record(root, "s-today", main)
        link.performClick()

        val page = await { main.supportFragmentManager.findFragmentByTag("fragment_web_view")?.view?.let { AppStartScreens.first(it, WebView::class.java) } }!!
        AppStartScreens.record(root, "s-web", main)
        val url = shadowOf(page).lastLoadedUrl
        assertTrue(url, url.startsWith("https://assets.example.com/london-bridge"))
    }
}
