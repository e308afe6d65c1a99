package app.ui.listeners

import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import io.reactivex.rxjava3.functions.Consumer

/** A downloaded room picture could not be opened in the edit-booking screen (kind 0): the error is shown. */
class ImageErrorConsumer(val fragment: FragmentViewEditBooking, val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        fragment.showError(fragment.getString(2131952026))
    }
}
