package desks

import androidx.appcompat.app.AppCompatActivity
import com.ixrania.deskbooking.application.main.FragmentBookingsList
import com.ixrania.deskbooking.application.main.FragmentMainTabsContainer
import com.ixrania.deskbooking.desk.FragmentDeskPlan
import com.ixrania.deskbooking.R
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.test.platform.app.InstrumentationRegistry
import app.databinding.FloorPlanBindingBase
import app.databinding.TwoTextBinding2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskBooking
import server.DeskServer
import start.AppStartScreens
import java.time.LocalDate
import java.util.concurrent.TimeUnit

/** My desk booking, tapped on the bookings tab, shows on its floor plan; the plan's sheet checks it in, its delete icon deletes it; a checked-in one is checked out. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MyDeskPlanTest {
    private val server = DeskServer()

    @After
    fun stop() {
        AppStartScreens.closeWindows()
        server.stop()
    }

    @Test
    fun bookedDeskShowsOnItsPlanAndChecksIn() {
        // Dublin Docks asks for no self-certification, so the sheet offers the check-in (London Bridge's only once certified on the device).
        server.data.deskBookings += DeskBooking(server.data.newId(), 1, 5101, LocalDate.now(), 3)
        val (main, binding) = openPlan()
        val checkIn = AppStartScreens.await { binding.bottomSheet.actionButton.takeIf { it.isShown } }!!
        // The plan's image shows; its loading spinner and text have gone.
        AppStartScreens.await { binding.floorPlanView.takeIf { it.isImageLoaded } }
        assertFalse(binding.progressBar.isShown || binding.titleText.isShown)
        AppStartScreens.record(main.window.decorView, "desk-plan", main)
        assertEquals("G.01", binding.mViewModel!!.booking.deskName)
        // The sheet offers the check-in window of the desk's group as times of day.
        assertEquals(main.getString(R.string.check_in_between, "9:00am", "9:30am"), binding.bottomSheet.titleView.text.toString())

        checkIn.performClick()
        AppStartScreens.await { server.data.deskBookings.singleOrNull { it.checkedIn } }
        // The app has the answer once its progress has gone and it says so.
        AppStartScreens.await { main.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            ?.takeIf { it.text.toString() == main.getString(R.string.booking_checkin_successful) } }
        assertNull(main.supportFragmentManager.findFragmentByTag("progress_dlg"))
        // The sheet shows the booking checked in: its state and the check-out action.
        assertEquals(main.getString(R.string.check_in_now), binding.bottomSheet.titleView.text.toString())
        assertEquals(main.getString(R.string.action_check_out), checkIn.text.toString())
        // The message goes after its long duration (on the paused clock), and the sheet is seen whole.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertTrue(checkIn.isShown)
        AppStartScreens.record(main.window.decorView, "desk-plan-checked-in", main)
    }

    /** A checked-in booking's plan: the sheet's action checks it out (releases the desk on the server). */
    @Test
    fun checkedInDeskIsReleasedFromItsPlan() {
        server.data.deskBookings += DeskBooking(server.data.newId(), 1, 5002, LocalDate.now(), 3, checkedIn = true)
        val (main, binding) = openPlan()
        val checkOut = AppStartScreens.await { binding.bottomSheet.actionButton.takeIf { it.isShown } }!!
        assertEquals(main.getString(R.string.action_check_out), checkOut.text.toString())
        checkOut.performClick()
        AppStartScreens.await { if (server.data.deskBookings.isEmpty()) true else null }
    }

    /** The plan's delete icon deletes the booking on the server once its confirmation is answered. */
    @Test
    fun bookedDeskIsDeletedFromItsPlan() {
        server.data.deskBookings += DeskBooking(server.data.newId(), 1, 5002, LocalDate.now(), 3)
        val (main, binding) = openPlan()
        AppStartScreens.await { binding.bottomSheet.iconView.takeIf { it.isShown } }!!.performClick()
        val dialog = AppStartScreens.await { main.supportFragmentManager.findFragmentByTag("delete_booking_confirmation") as DialogFragment? }!!
        val buttons = dialog.requireDialog().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // Its divider is a line: the question and its answers show below it.
        AppStartScreens.record(dialog.requireDialog().window!!.decorView, "desk-plan-delete-dialog", main)
        assertTrue(DataBindingUtil.getBinding<TwoTextBinding2>(buttons)!!.secondText.isShown)
        DataBindingUtil.getBinding<TwoTextBinding2>(buttons)!!.secondText.performClick()
        AppStartScreens.await { if (server.data.deskBookings.isEmpty()) true else null }
    }

    /** The app goes to the background while the plan still loads: back in it, the plan shows. */
    @Test
    fun planLoadingWhenLeftShowsOnReturn() {
        server.data.deskBookings += DeskBooking(server.data.newId(), 1, 5002, LocalDate.now(), 3)
        val (main, binding) = openPlan()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(main)
        instrumentation.callActivityOnStop(main)
        AppStartScreens.idle()
        instrumentation.callActivityOnRestart(main)
        instrumentation.callActivityOnStart(main)
        instrumentation.callActivityOnResume(main)
        AppStartScreens.await { binding.floorPlanView.takeIf { it.isImageLoaded } }
        assertFalse(binding.progressBar.isShown || binding.titleText.isShown)
    }

    /** The bookings tab downloads and lists the user's bookings; the first, tapped, opens on its floor plan. */
    private fun openPlan(): Pair<AppCompatActivity, FloorPlanBindingBase> {
        val main = AppStartScreens.signIn(server, false) as AppCompatActivity
        val tabs = main.supportFragmentManager.findFragmentByTag("tabbed_view") as FragmentMainTabsContainer
        tabs.binding!!.tabLayout.getTabAt(1)!!.view.performClick()
        val page: FragmentBookingsList = AppStartScreens.await {
            (main.supportFragmentManager.findFragmentByTag("fragment_my_bookings")?.childFragmentManager
                ?.findFragmentByTag("bookings_fragment") as FragmentBookingsList?)?.takeIf { it.listAdapter.itemCount > 0 }
        }!!
        val list = page.viewBinding!!.headerView.list
        AppStartScreens.idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val plan = AppStartScreens.await { main.supportFragmentManager.findFragmentByTag("fragment_desk_floor_plan") as FragmentDeskPlan? }!!
        return main to AppStartScreens.await { plan.view?.let { DataBindingUtil.getBinding<FloorPlanBindingBase>(it) }?.takeIf { it.mViewModel != null } }!!
    }
}
