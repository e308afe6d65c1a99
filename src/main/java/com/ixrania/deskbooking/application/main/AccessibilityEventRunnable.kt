/*
 * Sends a view-focused accessibility event to one view of a desk detail binding, chosen by kind.
 * Kind 0 picks labelOne, 1 picks subtitleText, and any other value picks labelTwo.
 */
package com.ixrania.deskbooking.application.main

import android.view.accessibility.AccessibilityEvent
import app.databinding.DeskDetailBinding

class AccessibilityEventRunnable(val binding: DeskDetailBinding, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                binding.labelOne.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
            1 -> {
                binding.subtitleText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
            else -> {
                binding.labelTwo.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }
}
