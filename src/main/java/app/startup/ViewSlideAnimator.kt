package app.startup

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.microsoft.intune.mam.policy.MAMEnrollmentManager

/**
 * Slides the server form's views up while the keyboard is open and back down when it closes. It
 * also keeps the Intune enrollment manager the startup activity looked up.
 */
object ViewSlideAnimator {

    @JvmStatic
    var enrollmentManager: MAMEnrollmentManager? = null

    /**
     * One animator for all views, moving each from translationY start to end over the platform's
     * medium animation time. The caller starts it.
     */
    @JvmStatic
    fun slide(start: Float, end: Float, vararg views: View): AnimatorSet {
        val set = AnimatorSet()
        set.playTogether(views.map { ObjectAnimator.ofFloat(it, "translationY", start, end) })
        if (views.isNotEmpty()) {
            set.duration = views[0].resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        }
        return set
    }
}
