package mainscreen

import android.Manifest
import android.hardware.Camera
import android.util.SparseArray
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.ixrania.deskbooking.application.main.FragmentMainTabsContainer
import com.ixrania.deskbooking.application.main.FragmentTodayBookingsList
import com.ixrania.deskbooking.application.qrscanner.FragmentQrScannerOption
import org.junit.After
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
import start.AppStartScreens
import java.time.LocalDate

/** J16: check-in on a QR-enabled desk booking opens the scanner; the scanned desk code checks the user in;
 * another desk's code is refused, and a code without text is not read. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class QrCheckInTest {
    private val server = DeskServer()

    @After
    fun stop() = server.stop()

    private fun <T : Any> await(value: () -> T?): T = AppStartScreens.await { value() }!!

    @Test
    fun scannedDeskCodeChecksIn() {
        // Desk 1.01 takes QR check-in.
        server.data.deskBookings += DeskBooking(server.data.newId(), 1, 5001, LocalDate.now(), 3)
        val main = AppStartScreens.signIn(server, false) as AppCompatActivity
        // The device has a back camera, which the user has let the app use.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        val tabs = main.supportFragmentManager.findFragmentByTag("tabbed_view") as FragmentMainTabsContainer
        tabs.binding!!.tabLayout.getTabAt(2)!!.view.performClick()
        val card = await {
            main.supportFragmentManager.findFragmentByTag("today_view")?.childFragmentManager
                ?.findFragmentByTag("today_bookings") as FragmentTodayBookingsList?
        }
        await { card.binding?.price?.text?.takeIf { it.isNotEmpty() } }
        card.binding!!.actionButton.performClick()

        val scanner = await { main.supportFragmentManager.findFragmentByTag("qr_scanner") }
        val option = await { scanner.childFragmentManager.findFragmentByTag("qrscanner") as FragmentQrScannerOption? }
        await { option.barcodeDetector }
        AppStartScreens.record(main.window.decorView, "qr-scanner", main)
        // The camera hands the codes it sees to the processor that the scanner set on its detector.
        fun scan(text: String) {
            val processor = Detector::class.java.declaredFields.single { it.type == Detector.Processor::class.java }
                .apply { isAccessible = true }.get(option.barcodeDetector) as Detector.Processor<Barcode>
            processor.receiveDetections(Detector.Detections(SparseArray<Barcode>().apply { put(0, Barcode().apply { rawValue = text }) }, Frame.Metadata(), true))
        }
        // Another desk's code is refused by the server; the scanner says so and nothing is checked in.
        scan("2.01")
        await { option.binding?.statusText?.text?.toString()?.takeIf { it == "The QR code does not match 1.01." } }
        assertFalse(server.data.deskBookings.single().checkedIn)
        // Try again: a code without text is not sent; the scanner says it could not be read.
        option.binding!!.actionButton.performClick()
        scan("")
        await { option.binding?.statusText?.text?.toString()?.takeIf { it == "The QR code could not be read." } }
        // Try again, then the desk's own code reaches the server, which checks the booking in.
        option.binding!!.actionButton.performClick()
        scan("1.01")
        await { server.data.deskBookings.singleOrNull { it.checkedIn } }
    }
}
