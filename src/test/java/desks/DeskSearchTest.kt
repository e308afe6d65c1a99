package desks

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixrania.deskbooking.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskBooking
import server.DeskServer
import start.AppStartScreens
import java.time.LocalDate

/** J24: the search screen's find-desks button lists the free desks of the user's default location and group for today. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeskSearchTest {
    @Test
    fun findDesksListsTheFreeDesks() {
        val server = DeskServer()
        // A colleague has desk 1.01 today: it is not offered.
        server.data.deskBookings.add(DeskBooking(server.data.newId(), 2, 5001, LocalDate.now(), 3))
        val activity = AppStartScreens.signIn(server, false) as FragmentActivity
        val root = activity.window.decorView
        AppStartScreens.await { root.findViewById<Button>(R.id.find_desks_button) }!!.performClick()
        AppStartScreens.await { AppStartScreens.all(root, TextView::class.java).firstOrNull { it.text.toString() == "1.02" } }
        AppStartScreens.record(root, "desks-search", activity)
        val desks = AppStartScreens.all(root, TextView::class.java).map { it.text.toString() }.filter { it.matches(Regex("\\d\\.\\d\\d")) }
        assertTrue(desks.toString(), desks.containsAll(listOf("1.02", "1.03", "2.01")))
        assertFalse(desks.toString(), "1.01" in desks)
    }
}
