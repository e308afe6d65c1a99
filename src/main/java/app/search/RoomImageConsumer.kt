package app.search

import androidx.fragment.app.FragmentActivity
import app.databinding.ImageViewerBinding2
import app.model.Room
import com.davemorrissey.labs.subscaleview.ImageSource
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.deskbooking.R
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shows the picture of the chosen room in the edit-booking screen's image viewer (kind 1), tagged
 * "image" so a second tap while it shows loads nothing.
 */
class RoomImageConsumer(val kind: Int, val fragment: FragmentViewEditBooking, val activity: FragmentActivity, val room: Room) :
    Consumer<ImageSource> {
    override fun accept(source: ImageSource) {
        val binding = androidx.databinding.l_2.h(activity.layoutInflater, R.layout.image_viewer, null, false, null) as ImageViewerBinding2
        binding.imageView.setImage(source)
        fragment.showBinding(binding, "image", null)
    }
}
