package app.image

import app.search.CreateBookingPresenter
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.deskbooking.R
import io.reactivex.rxjava3.functions.Consumer

/**
 * A room picture's download failed (kind 1): the load is released, progress hidden and the error
 * shown.
 */
class ImageResultConsumer(val kind: Int, val presenter: CreateBookingPresenter, val imageUrl: String) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        presenter.floorSubscription.set(null)
        val view = presenter.view as FragmentCreateBooking? ?: return
        view.showProgress("", false)
        view.showError(presenter.context.getString(R.string.image_load_failed))
    }
}
