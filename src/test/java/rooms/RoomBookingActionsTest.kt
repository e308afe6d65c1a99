package rooms

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.booking2.AppComponent
import app.booking2.ServiceModule
import java.util.Date
import app.databinding.BookingCardBinding
import app.databinding.BookingDetailsBinding
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.deskbooking.application.main.FragmentBookingsList
import com.ixrania.deskbooking.application.main.FragmentMainTabsContainer
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskServer
import server.RoomBooking
import start.AppStartScreens.await
import start.AppStartScreens.idle
import start.AppStartScreens.signIn

/** Start a room booking that begins now from its details screen, opened by the card's edit button (J39). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RoomBookingActionsTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    private fun <T : Any> until(value: () -> T?): T = await { value() }!!

    @Test
    fun startARoomBookingFromItsDetails() {
        val from = System.currentTimeMillis() - 5 * 60_000L
        val seeded = RoomBooking(server.data.newId(), 1, 7001, from, from + 30 * 60_000L, "Stand-up", 3).also(server.data.roomBookings::add)
        val main = signIn(server, false) as AppCompatActivity
        val tabs = main.supportFragmentManager.findFragmentByTag("tabbed_view") as FragmentMainTabsContainer
        // The Home tab loads the user's bookings from the server into the app's store.
        tabs.binding!!.tabLayout.getTabAt(2)!!.view.performClick()
        val module = AppComponent.get() as ServiceModule
        until {
            module.createBookingRepository().getBookingRepository().getBookingsBetween(Date(from - 3_600_000L), Date(from + 7_200_000L))
                .blockingFirst(emptyList()).firstOrNull { it?.id == seeded.id }
        }
        tabs.binding!!.tabLayout.getTabAt(1)!!.view.performClick()
        val page: FragmentBookingsList = until {
            (main.supportFragmentManager.findFragmentByTag("fragment_my_bookings")?.childFragmentManager
                ?.findFragmentByTag("bookings_fragment") as FragmentBookingsList?)?.takeIf { it.listAdapter.itemCount >= 1 }
        }
        idle()
        val list = page.viewBinding!!.headerView.list
        val card = (0 until list.childCount).map { DataBindingUtil.getBinding<BookingCardBinding>(list.getChildAt(it)) }.first { it != null }!!
        // The card's action button opens the booking's details.
        card.actionButton.performClick()
        val screen = until { main.supportFragmentManager.findFragmentByTag("view_bookings") as FragmentViewEditBooking? }
        val details = until { screen.currentBinding as? BookingDetailsBinding }
        // Start: the booking begins now.
        until { details.startExtendButton.takeIf { it.isShown && it.text == main.getString(app.R.string.booking_action_start) } }.performClick()
        until { seeded.takeIf { it.started } }
        until { details.startExtendButton.takeIf { it.isEnabled && screen.isAdded } }
    }
}
