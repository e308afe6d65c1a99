/*
 * Routes a tap on the edit-booking screen to the fragment's presenter, chosen by mode and
 * isEditing. updateView creates it for the toolbar navigation with mode 0 and the presenter's
 * isReadOnly as isEditing.
 */
package app.ui.listeners

import android.view.View
import app.ui.listeners.EditBookingPresenter
import app.ui.listeners.EditBookingView
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking

class EditBookingClickListener(
    private val isEditing: Boolean,
    private val booking: FragmentViewEditBooking,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Mode 0 either notifies the view that the booking changed or shows the details. Any other
        // mode either shows the details or calls reload(1), which is a full state reset.
        when (mode) {
            0 -> {
                if (isEditing) {
                    val editView = booking.presenter as BookingEditPresenter
                    (editView.view as? EditBookingView)?.let { notifyBookingChanged -> notifyBookingChanged.notifyBookingChanged() }
                } else {
                    (booking.presenter as EditBookingPresenter).showBookingDetails()
                }
            }
            else -> {
                if (isEditing) {
                    (booking.presenter as EditBookingPresenter).showBookingDetails()
                } else {
                    (booking.presenter as EditBookingPresenter).reload(1)
                }
            }
        }
    }
}
