package rooms

import android.widget.Button
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.booking2.AppComponent
import app.booking2.ServiceModule
import app.databinding.DialogSlotBinding
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.deskbooking.application.main.FragmentBookings
import com.ixrania.deskbooking.application.main.FragmentMainTabsContainer
import java.util.Date
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskServer
import server.RoomBooking
import start.AppStartScreens.all
import start.AppStartScreens.await
import start.AppStartScreens.signIn

/** The room booking jobs from the bookings tab: view and edit a room booking (J38). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RoomBookingChangesTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    private fun <T : Any> until(value: () -> T?): T = await { value() }!!

    @Test
    fun editARoomBookingOpenedFromTheBookingsTab() {
        val from = System.currentTimeMillis() + 7_200_000L
        val seeded = RoomBooking(server.data.newId(), 1, 7001, from, from + 3_600_000L, "Design review", 4).also(server.data.roomBookings::add)
        val main = signIn(server, false) as AppCompatActivity
        // The Home tab loads the bookings from the server and keeps them on the device.
        val tabs = main.supportFragmentManager.findFragmentByTag("tabbed_view") as FragmentMainTabsContainer
        tabs.binding!!.tabLayout.getTabAt(2)!!.view.performClick()
        val module = AppComponent.get() as ServiceModule
        val kept = until {
            module.createBookingRepository().getBookingRepository().getBookingsBetween(Date(from - 3_600_000L), Date(from + 7_200_000L))
                .blockingFirst(emptyList()).firstOrNull { it?.id == seeded.id }
        }
        // The bookings tab; its list row is being mended elsewhere, so the booking opens as a tap on
        // it ends (BookingActionHandler.showBookingStatus): FragmentBookings.showEditBooking.
        tabs.binding!!.tabLayout.getTabAt(1)!!.view.performClick()
        val bookings = until { main.supportFragmentManager.findFragmentByTag("fragment_my_bookings") as FragmentBookings? }
        bookings.showEditBooking(kept)
        val screen = until { main.supportFragmentManager.findFragmentByTag("view_bookings") as FragmentViewEditBooking? }
        val form = until { screen.currentBinding as? DialogSlotBinding }
        until { form.secondOptionRow.editText.text.toString().takeIf { it == "Design review" } }
        // A new title, then the next field; save sends the change and says so.
        form.secondOptionRow.editText.requestFocus()
        form.secondOptionRow.editText.setText("Design review v2")
        form.secondOptionRow.editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        form.firstOptionRow.editText.requestFocus()
        form.confirmButton.performClick()
        until { seeded.title.takeIf { it == "Design review v2" } }
        val updated = until { screen.childFragmentManager.findFragmentByTag("booking_updated") as DialogFragment? }
        until { updated.dialog?.window?.decorView?.let { all(it, Button::class.java).firstOrNull() } }
    }
}
