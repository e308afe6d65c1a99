/*
 * Reacts to focus changes in one of three ways, selected by kind and applied to target. Kind 0
 * commits an attendee count when the field loses focus. Kind 1 refreshes a clear button. Any other
 * kind updates an ActionRunner's focus state and, on blur, deactivates it.
 */
package app.search

import android.view.View
import android.widget.EditText
import textinput.ActionRunner
import textinput.ClearableInput
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking

class FocusChangeHandler(
    val target: Any,
    val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as FragmentCreateBooking
                val DefaultIndex = FragmentCreateBooking.DefaultIndex
                // Only losing focus commits the text as the attendee count; empty or non-numeric
                // input sets it to 0, and negative numbers pass through unchanged.
                if (!hasFocus) {
                    val input = (view as EditText).editableText.toString()

                    (fragment.s.a() as CreateBookingPresenter).setPageIndex(
                        input.toIntOrNull() ?: 0
                    )
                }
            }

            1 -> {
                val clearableInput = target as ClearableInput
                // Runs on both gaining and losing focus, and bases the button only on whether text
                // is present.
                clearableInput.updateClearButton(clearableInput.hasText())
            }

            else -> {
                val actionRunner = target as ActionRunner
                // The flag is set before refresh, so refresh sees the new focus state.
                actionRunner.focused = hasFocus
                actionRunner.refresh()
                // Only a blur deactivates the runner and clears its pending flag; gaining focus
                // leaves both as they were.
                if (!hasFocus) {
                    actionRunner.setActive(false)
                    actionRunner.pending = false
                }
            }
        }
    }
}
