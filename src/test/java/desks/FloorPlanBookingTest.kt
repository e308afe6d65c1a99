package desks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.model.ResourceCoordinates
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.desk.FragmentFloorPlan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskServer
import start.AppStartScreens
import java.time.LocalDate

/** J25: the search result's floor plan page shows the user's default floor with its desks; a desk tapped on the plan is shown and booked. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FloorPlanBookingTest {
    @Test
    fun deskTappedOnTheFloorPlanIsBooked() {
        val server = DeskServer()
        val activity = AppStartScreens.signIn(server, false) as FragmentActivity
        val root = activity.window.decorView
        AppStartScreens.await { root.findViewById<Button>(R.id.find_desks_button) }!!.performClick()
        val plan = AppStartScreens.await { pages(activity.supportFragmentManager).filterIsInstance<FragmentFloorPlan>().firstOrNull { it.floorPlanUri != Uri.EMPTY } }!!
        // The desks are placed on the plan once its image is drawn, as a device draws the plan in each frame.
        val marker = AppStartScreens.await {
            plan.binding!!.mapImage.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
            AppStartScreens.all(root, View::class.java).firstOrNull { (it.getTag(R.id.tag_resource_coordinates) as? ResourceCoordinates)?.id == 5003L }
        }!!
        AppStartScreens.record(root, "floorplan-desks", activity)
        marker.performClick()
        AppStartScreens.idle()
        val card = plan.binding!!.includedSearchCard
        assertEquals("1.03", card.title.text.toString())
        assertEquals(View.VISIBLE, card.bookButton.visibility)
        AppStartScreens.record(root, "floorplan-chosen", activity)

        // The plan's desk list shows the tapped desk; its book action books it.
        val row = rowOf(plan.binding!!.recyclerView, "1.03")
        AppStartScreens.all(row, TextView::class.java).first { it.text.toString() == activity.getString(R.string.seats_book_action) }.performClick()
        val booking = AppStartScreens.await { server.data.deskBookings.firstOrNull { it.userId == 1 } }!!
        assertEquals(5003, booking.deskId)
        assertEquals(LocalDate.now(), booking.date)
        AppStartScreens.idle()
        AppStartScreens.record(root, "floorplan-booked", activity)
    }

    private fun pages(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + pages(it.childFragmentManager) }

    private fun rowOf(list: ViewGroup, desk: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> AppStartScreens.all(row, TextView::class.java).any { it.text.toString() == desk } }
}
