package settings

import android.webkit.WebView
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
        val main = AppStartScreens.signIn(server, false) as AppCompatActivity
        val card = AppStartScreens.openTodayCard(main).binding!!
        assertEquals(View.VISIBLE, card.image.visibility)
        card.image.performClick()

        val page = await { main.supportFragmentManager.findFragmentByTag("fragment_web_view")?.view
            ?.let { AppStartScreens.first(it, WebView::class.java) }?.let { shadowOf(it).lastLoadedUrl } }!!
        AppStartScreens.record(main.window.decorView, "s-web-link", main)
        val url = android.net.Uri.parse(page)
        assertEquals("https://assets.example.com/london-bridge", page.substringBefore("?"))
        assertEquals("1.01", url.getQueryParameter("asset"))
    }
}
