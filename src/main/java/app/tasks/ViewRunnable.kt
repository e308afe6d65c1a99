/*
 * Runs one fixed action on the given view when executed, and kind chooses the action.
 */
package app.tasks

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import sdk.pendo.io.q8.p0_2

class ViewRunnable(val view: View, val kind: Int) : Runnable {
    // kind selects the action to run on the posted view
    override fun run() {
        // Kinds 1 to 7 all send a focused accessibility event. Kind 0 asks the input method to
        // show the keyboard for the view with no flags, 8 requests a new layout pass, and any
        // other value goes to the call in the else branch.
        when (kind) {
            0 -> (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
            1 -> view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            2 -> view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            3 -> view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            4 -> view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            5 -> view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            6 -> view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            7 -> view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            8 -> view.requestLayout()
            else -> p0_2.q(view)
        }
    }
}
