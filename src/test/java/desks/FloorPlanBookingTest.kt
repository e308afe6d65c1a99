package desks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.widget.Button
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

/** J25: the search result's floor plan page shows the user's default floor with its desks; a desk tapped on the plan is booked. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FloorPlanBookingTest {
    @Test
    fun deskTappedOnTheFloorPlanIsBooked() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val server = DeskServer()
        val activity = AppStartScreens.signIn(server, false) as FragmentActivity
        val root = activity.window.decorView
        AppStartScreens.await { root.findViewById<Button>(R.id.find_desks_button) }!!.performClick()
        val plan = AppStartScreens.await { pages(activity.supportFragmentManager).filterIsInstance<FragmentFloorPlan>().firstOrNull { it.floorPlanUri != Uri.EMPTY } }!!
        // The plan's desks are placed once its image is drawn, as a device draws each frame.
        val marker = AppStartScreens.await { draw(root); AppStartScreens.all(root, View::class.java).firstOrNull { (it.getTag(R.id.tag_resource_coordinates) as? ResourceCoordinates)?.id == 5003L } }!!
        AppStartScreens.record(root, "floorplan-desks", activity)
        println("FF ready=" + plan.binding?.mapImage?.isReady + " frame=" + plan.binding?.contentFrame?.childCount)
        marker.performClick()
        AppStartScreens.idle()
        AppStartScreens.record(root, "floorplan-chosen", activity)
        dump(root, "")
        plan.binding!!.includedSearchCard.bookButton.performClick()
        val booking = AppStartScreens.await { server.data.deskBookings.firstOrNull { it.userId == 1 } }!!
        assertEquals(5003, booking.deskId)
        assertEquals(LocalDate.now(), booking.date)
        AppStartScreens.idle()
        AppStartScreens.record(root, "floorplan-booked", activity)
    }

    private fun pages(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + pages(it.childFragmentManager) }

    private fun draw(root: View) = root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))

    private fun dump(v: View, indent: String) {
        println(indent + v.javaClass.simpleName + " id=" + (if (v.id > 0) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { v.id.toString() } else "-") +
            " vis=" + v.visibility + " " + v.width + "x" + v.height + (if (v is android.widget.TextView) " '" + v.text + "'" else ""))
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }
}
