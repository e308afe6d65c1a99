/*
 * Handles IME actions for three text fields chosen by kind: 0 and 1 have their own branches, and
 * any other value takes the startup branch. Each branch reacts only to IME_ACTION_DONE. Returning
 * true consumes the action. Returning false leaves default IME handling in place, which happens
 * whenever a branch's text check fails or the action is not DONE.
 */
package app.arguments

import app.databinding.SearchBarBinding2
import app.databinding.DialogSlotBinding
import app.startup.AndroidStartupPresenter
import utils.FragmentFinder.hideKeyboard
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.ixrania.deskbooking.application.startup.DeskStartupActivity

class DispatchingEditorActionListener(val source: Any?, val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(element: TextView?, dispatchEvent: Int, ev: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                val binding = source as SearchBarBinding2
                if (dispatchEvent == EditorInfo.IME_ACTION_DONE) {
                    // Non-empty text triggers a click on the title view, so pressing Done does
                    // whatever that view's click listener does. Empty text falls through to false.
                    if (element?.editableText!!.isNotEmpty()) {
                        binding.title.performClick()
                        return true
                    }
                }
            }
            1 -> {
                val binding = source as DialogSlotBinding
                if (dispatchEvent == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(element!!)
                    // This branch never returns true. The keyboard is hidden and focus moves to
                    // the confirm button, but the editor still applies its default handling.
                    binding.confirmButton.requestFocusFromTouch()
                }
            }
            else -> {
                val activity = source as DeskStartupActivity
                if (dispatchEvent == EditorInfo.IME_ACTION_DONE) {
                    val text = element!!.text.toString()
                    // Blank or whitespace-only text is ignored. Otherwise the secure flag is
                    // updated before the presenter connects using the same text.
                    if (text.isNotBlank()) {
                        hideKeyboard(element)
                        activity.updateSecureFlag(text)
                        (activity.presenter as AndroidStartupPresenter).connectToServer(text)
                        return true
                    }
                }
            }
        }

        return false
    }
}
