/*
 * Writes each frame's animated value onto its targets in a way chosen by kind: 0 feeds a Float to
 * DeskViewState2 and redraws it, 1 sets one property on every view of an array, 2 scales a
 * TextView evenly, 3 only invalidates a view, and any other kind sets an Int height. payload and
 * target are plain Any and are cast on every frame, so a kind that does not match them fails with
 * ClassCastException.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import app.tasks.DbCallback
import com.kizitonwose.calendarview.ui.b_2
import com.kizitonwose.calendarview.ui.j_2

class ViewAnimationUpdater : ValueAnimator.AnimatorUpdateListener {

    // Selects which kind of update this listener applies
    val kind: Int
    val payload: Any
    val target: Any

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val value = animator.animatedValue as Float
                val state = target as ColleagueScheduleViewState
                DeskViewState2.updateState(value, state)
                (payload as DeskViewState2).applyProgress(value, state, false)
                payload.invalidateSelf()
            }
            1 -> {
                for (view in payload as Array<View>) {
                    // The target's DbCallback kind picks the property: 25 is translationX, 26
                    // translationY, 27 both scales, and anything else alpha, with every view
                    // getting the same value.
                    when ((target as DbCallback).kind) {
                        25 -> view.translationX = animator.animatedValue as Float
                        26 -> view.translationY = animator.animatedValue as Float
                        27 -> {
                            val value = animator.animatedValue as Float
                            view.scaleX = value
                            view.scaleY = value
                        }
                        else -> view.alpha = animator.animatedValue as Float
                    }
                }
            }
            2 -> {
                val value = animator.animatedValue as Float
                val view = target as TextView
                view.scaleX = value
                view.scaleY = value
            }
            3 -> (target as View).invalidate()
            else -> {
                val layoutParams = (target as b_2).i.layoutParams
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                layoutParams.height = animator.animatedValue as Int
                (target as b_2).i.layoutParams = layoutParams
                (payload as j_2).f.requestLayout()
            }
        }
    }

    constructor(kind: Int, payload: Any, target: Any) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    /**
     * Sets the same fields with the arguments reversed; ofViews calls this one, so its
     * DbCallback(26) target makes it animate each view's translationY.
     */
    constructor(target: Any, payload: Any, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    companion object {
        @JvmStatic
        fun ofViews(vararg views: View): ViewAnimationUpdater {
            return ViewAnimationUpdater(
                DbCallback(26),
                views,
                1
            )
        }
    }
}
