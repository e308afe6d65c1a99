package callbacks

import androidx.fragment.app.FragmentActivity
import app.databinding.ImageViewerBinding2
import com.davemorrissey.labs.subscaleview.ImageSource
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.deskbooking.R
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shows a room's picture in the create-booking screen's image viewer (kind 2), tagged "image" so a
 * second tap while it shows loads nothing.
 */
class ActivityCallback(val kind: Int, val fragment: FragmentCreateBooking, val activity: FragmentActivity) : Consumer<ImageSource> {
    override fun accept(source: ImageSource) {
        fragment.imageSubscription.replace(null)
        val binding = androidx.databinding.l_2.h(activity.layoutInflater, R.layout.image_viewer, null, false, null) as ImageViewerBinding2
        binding.imageView.setImage(source)
        fragment.attachView(binding, "image", null)
    }
}
