package people

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixrania.deskbooking.desk.FragmentWhoIsInDeskPlan
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskBooking
import server.DeskServer
import start.AppStartScreens
import java.time.LocalDate

/** J29: the Today card's FAB shows who is in on the floor of today's booking: a colleague's desk carries their initials; back returns to the card. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WhoIsInTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    private fun <T : Any> await(value: () -> T?): T = AppStartScreens.await { value() }!!

    @Test
    fun colleagueBookedOnTheFloorShowsOnThePlan() {
        // In the office today with desk 1.02 on Floor 1; Sam Lee has booked 1.03 there.
        server.data.attendance[1 to DeskServer.today()] = 0 to 10
        server.data.deskBookings += DeskBooking(server.data.newId(), 1, 5002, LocalDate.now(), 3)
        server.data.deskBookings += DeskBooking(server.data.newId(), 2, 5003, LocalDate.now(), 3)
        val main = AppStartScreens.signIn(server, false) as AppCompatActivity
        AppStartScreens.autoCheckInPrompt(main).primaryButton.performClick()
        val card = AppStartScreens.openTodayCard(main)
        await { card.binding!!.detailActionButton.takeIf { it.visibility == View.VISIBLE } }.performClick()

        val plan = await { main.supportFragmentManager.findFragmentByTag("fragment_who_is_in_floor_plan") as FragmentWhoIsInDeskPlan? }
        // The plan's image is ready once a frame draws it; then its desk markers show, Sam Lee's with "SL".
        val root = main.window.decorView
        await {
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
            AppStartScreens.all(plan.binding.contentContainer, TextView::class.java).firstOrNull { it.text.toString() == "SL" }
        }
        AppStartScreens.record(main.window.decorView, "who-is-in", main)

        // Back leaves the plan for the Today card, whose FAB opens it again.
        main.onBackPressedDispatcher.onBackPressed()
        await { card.takeIf { main.supportFragmentManager.findFragmentByTag("fragment_who_is_in_floor_plan") == null && it.isVisible } }
        card.binding!!.detailActionButton.performClick()
        await { main.supportFragmentManager.findFragmentByTag("fragment_who_is_in_floor_plan") as FragmentWhoIsInDeskPlan? }
    }
}
