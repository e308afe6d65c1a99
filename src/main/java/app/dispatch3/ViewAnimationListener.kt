/*
 * Runs one of several end actions chosen by an integer kind, using a target and an extra value
 * passed in through either constructor. Kind 0 keeps an AnimationController's currentAnimators
 * list in step with running animators, adding on start and removing on end along with the
 * animator's entry in a map. The other kinds hide, show or remove views, close a drawer or reset a
 * reveal on end, and leave start to the default.
 */
package app.dispatch3

import app.databinding.SearchListBinding2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup

import androidx.collection.ArrayMap
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.circularreveal.CircularRevealWidget

class ViewAnimationListener : AnimatorListenerAdapter {
    val kind: Int
    val extra: Any?
    val target: Any?

    constructor(kind: Int, extra: Any?, target: Any?) : super() {
        this.kind = kind
        this.extra = extra
        this.target = target
    }

    /**
     * Sets the same fields as the other constructor with the parameters in reverse order; callers
     * must pick the order that matches their arguments.
     */
    constructor(target: Any?, extra: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                (target as ArrayMap<Any?, Any?>).remove(animator)
                (extra as AnimationController).currentAnimators.remove(animator)
            }

            // The progress bar is hidden and this listener detaches itself, so later runs of the
            // same animator do not hide it again.
            1 -> {
                (target as SearchListBinding2).progressBar.setVisibility(View.GONE)
                (extra as ObjectAnimator).removeListener(this)
            }

            2 -> {
                (target as ViewGroup).removeView((extra as ViewDataBinding).root)
            }

            // A null target is ignored.
            3 -> {
                (target as View?)?.setVisibility(View.VISIBLE)
            }

            4 -> {
                val layout = target as DrawerLayout
                layout.closeDrawer(extra as View, false)
                // The drawer closes without animation before the scrim color is set.
                layout.setScrimColor(-1728053248)
            }

            else -> {
                val revealTarget = target as CircularRevealWidget
                // Throws if the widget has no reveal info; otherwise its radius is set to
                // Float.MAX_VALUE and written back.
                val revealState = revealTarget.getRevealInfo()!!
                revealState.radius = Float.MAX_VALUE
                revealTarget.setRevealInfo(revealState)
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            0 -> {
                (extra as AnimationController).currentAnimators.add(animator)
            }

            else -> {
                super.onAnimationStart(animator)
            }
        }
    }
}
