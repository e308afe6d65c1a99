package consumers

import android.net.Uri
import app.databinding.DetailBinding2
import app.model.location
import app.ui.state.BookingInfo
import com.ixrania.deskbooking.application.main.FragmentTodayBookingsList
import io.reactivex.rxjava3.functions.Consumer

/**
 * Receives a downloaded floor plan's file (kind 13: the today card's map). The file is cached
 * under the key the card looks it up by, the location id followed by the floor id, the download
 * is released, and the plan is loaded into the card's map with the bookings' markers.
 */
class FloorPlanDownloadConsumer(
    val kind: Int,
    val fragment: FragmentTodayBookingsList,
    val bookingInfo: BookingInfo,
    val binding: DetailBinding2,
    val bookings: List<BookingInfo>
) : Consumer<Uri> {

    override fun accept(uri: Uri) {
        val floor = bookingInfo.booking.floor
        fragment.uriCache["${floor.location.id}${floor.id}"] = uri
        fragment.bookingDisposable.replace(null)
        fragment.loadFloorImage(binding, uri, bookingInfo, bookings)
        // Recorded when the load starts, as showBookings does for a cached file.
        fragment.lastImageUri = uri
    }
}
