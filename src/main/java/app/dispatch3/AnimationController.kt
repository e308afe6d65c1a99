package app.dispatch3

import android.animation.Animator

/**
 * The animators one animation run has started and not yet ended (ViewAnimationListener kind 0
 * adds and removes them); cancel() stops them all.
 */
class AnimationController {
    val currentAnimators = ArrayList<Animator>()

    fun cancel() {
        // Ending listeners remove their animator from the list, so a copy is walked.
        for (animator in ArrayList(currentAnimators)) {
            animator.cancel()
        }
    }
}
