package links

import android.view.View
import androidx.fragment.app.Fragment
import app.ui.state.BookingInfo
import com.ixrania.deskbooking.application.main.MainScreenController
import io.reactivex.rxjava3.core.Completable
import utils.FragmentUtils

/**
 * Opens a booking's page on its location's asset site (kind 3: the today card's link image). The
 * address is built from the location's asset URL, the user's email and the booked desk; a blank
 * asset URL opens nothing. Without a main screen host nothing opens.
 */
class LinkClickHandler(
    val kind: Int,
    val baseUrl: String,
    val userEmail: String,
    val fragment: Fragment,
    val bookingInfo: BookingInfo
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (baseUrl.isBlank()) return
        val context = fragment.requireContext()
        val url = FragmentUtils.buildAssetUrl(baseUrl, userEmail, FragmentUtils.contextInfo(context), bookingInfo.booking.deskName)
        val controller = FragmentUtils.findCallback(fragment, MainScreenController::class)
        if (controller != null) {
            controller.openUrl(url)
        } else {
            Completable.error(NotImplementedError())
        }
    }
}
