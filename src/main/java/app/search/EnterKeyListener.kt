/*
 * Handles the keyboard action of a numeric EditText on one of two booking screens, chosen by kind.
 * On IME_ACTION_DONE a positive integer hides the keyboard and moves focus to the screen's button.
 * Any other text instead passes 0 to the screen's presenter and consumes the action. Every other
 * action id returns false and is left to default handling.
 */
package app.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.ui.listeners.EditBookingPresenter
import app.databinding.DialogSlotBinding
import app.databinding.ListScreenBinding
import app.util.hideKeyboard
import com.ixrania.condeco.application.TiFragmentBase
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking

/**
 * kind 0 requires a ListScreenBinding and a FragmentCreateBooking, and any other kind requires a
 * DialogSlotBinding and a FragmentViewEditBooking; a mismatch fails the cast with
 * ClassCastException.
 */
class EnterKeyListener(
    val view: EditText,
    val binding: ViewDataBinding,
    val fragment: TiFragmentBase<*, *>,
    val kind: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                val binding = binding as ListScreenBinding
                val fragment = fragment as FragmentCreateBooking
                val DefaultIndex = FragmentCreateBooking.DefaultIndex
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        // "12" parses to 12 and takes the focus path, while "0", "-3", "" and
                        // "abc" all fall to the else branch.
                        val number = view.editableText.toString().toIntOrNull()
                        if (number != null && number > 0) {
                            // textView is asserted non-null here, so the listener relies on the
                            // framework passing the view.
                            textView!!.hideKeyboard()
                            binding.retryButton.requestFocusFromTouch()
                        } else {
                            (fragment.s.a() as CreateBookingPresenter).setPageIndex(0)
                            // The DONE action is consumed only for invalid input, and a valid
                            // number reaches the false below so default handling still runs.
                            return true
                        }
                    }
                    else -> return false
                }
                return false
            }
            else -> {
                val binding = binding as DialogSlotBinding
                val fragment = fragment as FragmentViewEditBooking
                val DEFAULT_MODE = FragmentViewEditBooking.DEFAULT_MODE

                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        // Same parsing rule as kind 0, but a valid number moves focus to
                        // confirmButton and invalid input resets the attendee count.
                        val number = view.editableText.toString().toIntOrNull()
                        if (number != null && number > 0) {
                            textView!!.hideKeyboard()
                            binding.confirmButton.requestFocusFromTouch()
                        } else {
                            (fragment.s.a() as EditBookingPresenter).onAttendeeCountChanged(0)
                            return true
                        }
                    }
                    else -> return false
                }
                return false
            }
        }
    }
}
