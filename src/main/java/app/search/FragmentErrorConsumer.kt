package app.search

import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.deskbooking.R
import io.reactivex.rxjava3.functions.Consumer

/** A downloaded room picture could not be opened (kind 2): the load is released and the error shown. */
class FragmentErrorConsumer(val fragment: FragmentCreateBooking, val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        fragment.imageSubscription.replace(null)
        fragment.showError(fragment.getString(R.string.image_load_failed))
    }
}
