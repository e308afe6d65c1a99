package app.actions

import app.ui.listeners.BookingEditPresenter
import app.ui.listeners.BookingParameters
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import io.reactivex.rxjava3.functions.Action

/**
 * The guest booking's check-in went through (kind 1): progress is hidden and the screen returns to
 * the bookings (the details leave the back stack), which are loaded again with the booking as the
 * server now has it.
 */
class PresenterAction(val kind: Int, val presenter: BookingEditPresenter, val parameters: BookingParameters,
                      val view: FragmentViewEditBooking) : Action {
    override fun run() {
        view.showProgress("", false)
        view.notifyBookingChanged()
        view.parentFragmentManager.popBackStack()
    }
}
