/*
 * Supplies accessibility events, node info and actions for several Material widgets through one
 * delegate, where mode picks the behaviour and target must be the type that mode casts it to. Each
 * override first lets the base delegate fill in its defaults and then adds data for its mode. A
 * mode with no branch in a method gets only the default. Mode 6 ties two methods together: node
 * info offers a dismiss action, and performAccessibilityAction carries it out on the message bar.
 */
package app.prefs

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.internal.NavigationMenuItemView
import notices.DismissibleBar
import notices.MessageBar

/**
 * Each mode casts target to its own type, so a mismatched target and mode throws
 * ClassCastException the first time the framework calls a method that casts it.
 */
class AccessibilityDelegate(val target: Any, val mode: Int) : AccessibilityDelegateCompat() {
    override fun onPopulateAccessibilityEvent(view: View?, event: AccessibilityEvent?) {
        when (this.mode) {
            2 -> {
                super.onPopulateAccessibilityEvent(view, event)
                // Only events of type 1 lead to a call of b on the drag handle; other events keep
                // just the default population.
                if (event!!.eventType == 1) {
                    val bean = this.target as BottomSheetDragHandleView
                    bean.b()
                }
                return
            }
            else -> {
                super.onPopulateAccessibilityEvent(view, event)
                return
            }
        }
    }

    override fun onInitializeAccessibilityEvent(view: View?, event: AccessibilityEvent?) {
        when (this.mode) {
            4 -> {
                super.onInitializeAccessibilityEvent(view, event)
                // The event's checked flag copies f of the button, the same field that mode 4 node
                // info uses for isChecked.
                event!!.isChecked = (this.target as CheckableImageButton).f
                return
            }
            else -> {
                super.onInitializeAccessibilityEvent(view, event)
                return
            }
        }
    }

    override fun onInitializeAccessibilityNodeInfo(view: View, info: AccessibilityNodeInfoCompat) {
        when (this.mode) {
            0 -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                // Adds action id 16 with target as its label; performAccessibilityAction has no
                // branch for mode 0, so performing it falls through to the base delegate.
                info.addAction(AccessibilityActionCompat(16, this.target as CharSequence))
                return
            }
            1 -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                val paneTitle = this.target as String
                // From API 28 the platform node stores the pane title itself; older releases keep
                // it in the node extras under the key AccessibilityNodeInfoCompat reads it back
                // from.
                if (Build.VERSION.SDK_INT >= 28) {
                    info.unwrap().paneTitle = paneTitle
                } else {
                    info.unwrap().extras.putCharSequence("androidx.view.accessibility.AccessibilityNodeInfoCompat.PANE_TITLE_KEY", paneTitle)
                }
                return
            }
            3 -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                val group = this.target as MaterialButtonToggleGroup
                // Column index counts only the buttons before this one that pass the group's check
                var i = -1
                if (view is MaterialButton) {
                    var buttonIndex = 0
                    var childIndex = 0
                    // Example: children [button passing c, plain view, button failing c, this
                    // view] give i = 1, because only the first child is counted. If the view is
                    // never found, i stays -1.
                    while (childIndex < group.childCount) {
                        if (group.getChildAt(childIndex) == view) {
                            i = buttonIndex
                            break
                        }
                        if (group.getChildAt(childIndex) is MaterialButton && group.c(childIndex)) {
                            buttonIndex++
                        }
                        childIndex++
                    }
                }
                // Row 0 with span 1, column i with span 1, not a heading, with A0 of the button
                // passed as the selected flag.
                info.setCollectionItemInfo(CollectionItemInfoCompat.obtain(0, 1, i, 1, false, (view as MaterialButton).A0))
                return
            }
            4 -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                val checkableImageButton = this.target as CheckableImageButton
                // Checkable comes from s and checked from f, so the two flags can differ.
                info.unwrap().isCheckable = checkableImageButton.s
                info.unwrap().isChecked = checkableImageButton.f
                return
            }
            5 -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                info.unwrap().isCheckable = (this.target as NavigationMenuItemView).N0
                return
            }
            6 -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                // Both the action and the dismissable flag are set; performAccessibilityAction
                // handles the same action for this mode.
                info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS)
                info.unwrap().isDismissable = true
                return
            }
            else -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                return
            }
        }
    }

    override fun performAccessibilityAction(host: View?, action: Int, args: Bundle?): Boolean {
        when (this.mode) {
            6 -> {
                // Only dismiss is handled here, and it returns true; any other action goes to the
                // base delegate, which returns the result.
                if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS) {
                    val presenter = this.target as DismissibleBar
                    (presenter as MessageBar).dismiss(3)
                } else {
                    return super.performAccessibilityAction(host, action, args)
                }
                return true
            }
            else -> return super.performAccessibilityAction(host, action, args)
        }
    }
}
