package mainscreen

import android.Manifest
import android.hardware.Camera
import android.util.SparseArray
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.BookingCardBinding
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.FragmentBookingsList
import com.ixrania.deskbooking.application.main.FragmentMainTabsContainer
import com.ixrania.deskbooking.application.main.FragmentTodayBookingsList
import com.ixrania.deskbooking.application.qrscanner.FragmentQrScannerOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.annotation.experimental.LazyApplication
import server.DeskBooking
import server.DeskServer
import server.RoomBooking
import start.AppStartScreens
import java.time.LocalDate

/** Check-in on a QR-enabled desk booking opens the scanner; the scanned desk code checks the user in;
 * another desk's code is refused, and a code without text is not read. A QR-enabled room booking's
 * check-in on its card starts it with the room's code. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class QrCheckInTest {
    private val server = DeskServer()

    @After
    fun stop() {
        AppStartScreens.closeWindows()
        server.stop()
    }

    private fun <T : Any> await(value: () -> T?): T = AppStartScreens.await { value() }!!

    /** Signs in; the device has a back camera, which the user has let the app use. */
    private fun signIn(): AppCompatActivity {
        val main = AppStartScreens.signIn(server, false) as AppCompatActivity
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        return main
    }

    private fun tab(main: AppCompatActivity, index: Int) =
        (main.supportFragmentManager.findFragmentByTag("tabbed_view") as FragmentMainTabsContainer).binding!!.tabLayout.getTabAt(index)!!.view.performClick()

    /** The scanner that a check-in opened, once its camera's detector is set. */
    private fun scanner(main: AppCompatActivity, name: String): FragmentQrScannerOption {
        val scanner = await { main.supportFragmentManager.findFragmentByTag("qr_scanner") }
        val option = await { scanner.childFragmentManager.findFragmentByTag("qrscanner") as FragmentQrScannerOption? }
        await { option.barcodeDetector }
        AppStartScreens.record(main.window.decorView, name, main)
        return option
    }

    /** The camera hands the codes it sees to the processor that the scanner set on its detector. */
    private fun scan(option: FragmentQrScannerOption, text: String) {
        val processor = Detector::class.java.declaredFields.single { it.type == Detector.Processor::class.java }
            .apply { isAccessible = true }.get(option.barcodeDetector) as Detector.Processor<Barcode>
        processor.receiveDetections(Detector.Detections(SparseArray<Barcode>().apply { put(0, Barcode().apply { rawValue = text }) }, Frame.Metadata(), true))
    }

    @Test
    fun scannedDeskCodeChecksIn() {
        // Desk 1.01 takes QR check-in; the user has certified at London Bridge today, so the card offers it.
        server.data.selfCertified[1 to 10] = LocalDate.now()
        server.data.deskBookings += DeskBooking(server.data.newId(), 1, 5001, LocalDate.now(), 3)
        val main = signIn()
        tab(main, 2)
        val card = await {
            main.supportFragmentManager.findFragmentByTag("today_view")?.childFragmentManager
                ?.findFragmentByTag("today_bookings") as FragmentTodayBookingsList?
        }
        await { card.binding?.price?.text?.takeIf { it.isNotEmpty() } }
        TodayBookingsTest.tapOnCard(await { card.binding!!.actionButton.takeIf { it.isShown } })

        val option = scanner(main, "qr-scanner")
        // Another desk's code is refused by the server; the scanner says so and nothing is checked in.
        scan(option, "2.01")
        await { option.binding?.statusText?.text?.toString()?.takeIf { it == "The QR code does not match 1.01." } }
        assertFalse(server.data.deskBookings.single().checkedIn)
        // A later frame of the refused code starts no second check-in, which would drop the next code.
        scan(option, "2.01")
        // The refused code's screen offers its try-again button, with its word.
        assertEquals(main.getString(R.string.action_retry), option.binding!!.actionButton.takeIf { it.isShown }?.text?.toString())
        // and its cancel, below the message (the guide views between them are lines that leave it room).
        await { option.binding!!.titleText.takeIf { it.isShown && it.height > 0 } }
        AppStartScreens.record(main.window.decorView, "qr-scanner-refused", main)
        // Try again: a code without text is not sent; the scanner says it could not be read.
        option.binding!!.actionButton.performClick()
        scan(option, "")
        await { option.binding?.statusText?.text?.toString()?.takeIf { it == "The QR code could not be read." } }
        // Try again, then the desk's own code reaches the server, which checks the booking in.
        option.binding!!.actionButton.performClick()
        scan(option, "1.01")
        await { server.data.deskBookings.singleOrNull { it.checkedIn } }
    }

    /** The bookings tab's card whose view that [shown] picks is shown. */
    private fun roomCard(main: AppCompatActivity, shown: (BookingCardBinding) -> View): BookingCardBinding = await {
        val page = main.supportFragmentManager.findFragmentByTag("fragment_my_bookings")?.childFragmentManager
            ?.findFragmentByTag("bookings_fragment") as FragmentBookingsList?
        AppStartScreens.idle()
        val list = page?.viewBinding?.headerView?.list
        list?.let { (0 until it.childCount).mapNotNull { i -> DataBindingUtil.getBinding<BookingCardBinding>(it.getChildAt(i)) } }
            ?.firstOrNull { !it.hasPendingBindings() && shown(it).isShown }
    }

    @Test
    fun scannedRoomCodeStartsTheRoomBooking() {
        // Room Tower takes QR check-in; its booking began five minutes ago (today: the bookings tab lists it on its first day) and can be started.
        val from = maxOf(System.currentTimeMillis() - 5 * 60_000L, LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli())
        val booking = RoomBooking(server.data.newId(), 1, 7002, from, from + 30 * 60_000L, "Stand-up", 3).also(server.data.roomBookings::add)
        val main = signIn()
        tab(main, 1)
        // The card's check-in opens the scanner; the room's own code starts the booking on the server.
        roomCard(main) { it.cancelButton }.cancelButton.performClick()
        scan(scanner(main, "qr-scanner-room"), "Tower")
        await { booking.takeIf { it.started } }
        // Back on the bookings tab, loaded again, the started booking's card offers extend.
        roomCard(main) { it.saveButton }
        // The toolbar is the tab's again: its title, and no back arrow (the tab is the first screen).
        val toolbar = main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        assertEquals(listOf(main.getString(R.string.title_my_bookings), null), listOf(toolbar.title?.toString(), toolbar.navigationIcon))
    }
}
