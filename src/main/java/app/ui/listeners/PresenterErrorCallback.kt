package app.ui.listeners

import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import io.reactivex.rxjava3.functions.Consumer

/** The guest booking's check-in failed (kind 0): progress is hidden and the error shown. */
class PresenterErrorCallback(val presenter: BookingEditPresenter, val view: FragmentViewEditBooking, val kind: Int) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        view.showProgress("", false)
        view.showError(BookingEditPresenter.mapErrorToMessage(presenter, error) ?: presenter.appContext.getString(2131951960))
    }
}
