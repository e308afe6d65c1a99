package app.nortevex.confirmation

import android.view.accessibility.AccessibilityEvent
import app.databinding.RecyclerCardBinding

/**
 * Moves accessibility focus to a team day confirmation card's title once the card is shown (kind 0
 * the invitees card, 1 the booked desk card).
 */
class AccessibilityRunnable(private val binding: RecyclerCardBinding, private val kind: Int) : Runnable {
    override fun run() {
        binding.titleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
