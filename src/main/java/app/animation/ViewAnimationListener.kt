/*
 * Handles only the end of an animation, by a mode fixed at construction: modes 0 and 1 cast the
 * container to SwipeRefreshLayout and work on its fields, and every other mode casts it to
 * LazyBouncyLoader and posts a mode 3 LoaderTask 500 ms later.
 */
package app.animation

import android.os.Handler
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.loader.LoaderTask
import com.ixrania.deskbooking.aviloader.dotsloader.LazyBouncyLoader

class ViewAnimationListener : Animation.AnimationListener {

    val container: ViewGroup
    val mode: Int

    override fun onAnimationEnd(animation: Animation?) {
        when (mode) {
            0 -> {
                val layout = container as SwipeRefreshLayout
                if (layout.f0) {
                    layout.R0.alpha = 255
                    layout.R0.start()
                    // onRefresh is called only when X0 is true and A is non-null, while D0 is
                    // recorded whenever f0 holds.
                    if (layout.X0 && layout.A != null) {
                        layout.A?.onRefresh()
                    }
                    layout.D0 = layout.K0.top
                } else {
                    layout.E()
                }
            }
            1 -> {
                val layout = container as SwipeRefreshLayout
                if (!layout.I0) {
                    layout.T0 = SoldeRixAllState(layout, 1).apply { duration = 150L }
                    layout.K0.animationListener = null
                    layout.K0.clearAnimation()
                    layout.K0.startAnimation(layout.T0)
                }
            }
            else -> {
                // Any mode other than 0 or 1 reaches here, so a container that is not a
                // LazyBouncyLoader fails with ClassCastException.
                Handler().postDelayed(LoaderTask(container as LazyBouncyLoader, 3), 500L)
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationStart(animation: Animation) {}

    constructor(container: ViewGroup, mode: Int) {
        this.container = container
        this.mode = mode
    }
}
