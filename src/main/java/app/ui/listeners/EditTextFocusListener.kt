/*
 * Reacts when an EditText on the edit-booking screen loses focus, with the constructor overload
 * choosing what happens. `(editText, fragment)` sets mode 0, which pushes a parsed attendee count
 * to the presenter. `(fragment, editText)` sets mode 1, which stores a title override and redraws
 * the booking.
 */
package app.ui.listeners

import android.view.View
import android.widget.EditText
import app.ui.listeners.EditBookingPresenter
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking

class EditTextFocusListener : View.OnFocusChangeListener {
    val fragment: FragmentViewEditBooking
    val editText: EditText
    val mode: Int

    constructor(editText: EditText, fragment: FragmentViewEditBooking) {
        mode = 0
        this.editText = editText
        this.fragment = fragment
    }

    constructor(fragment: FragmentViewEditBooking, editText: EditText) {
        mode = 1
        this.fragment = fragment
        this.editText = editText
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                if (!hasFocus) {
                    // Text that is empty or not an integer counts as 0: "12" gives 12, while "" or
                    // "abc" gives 0.
                    val count = editText.editableText.toString().toIntOrNull() ?: 0

                    val presenter = fragment.s.a() as EditBookingPresenter
                    presenter.onAttendeeCountChanged(count)
                }
            }
            else -> {
                if (!hasFocus) {
                    val title = editText.editableText

                    val presenter = fragment.s.a() as EditBookingPresenter as BookingEditPresenter

                    val booking = presenter.parameters?.booking ?: return
                    // The override changes and the view redraws only when the text differs from
                    // the stored override.
                    if (title != presenter.titleOverride) {
                        // A blank title falls back to the booking's own title
                        presenter.titleOverride = if (title.isBlank()) booking.meetingTitle else title
                        presenter.updateView(booking)
                    }
                }
            }
        }
    }
}
