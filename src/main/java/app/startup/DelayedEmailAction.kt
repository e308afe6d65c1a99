/*
 * Runnable that hides the video view, then passes the email to the startup presenter. isSuccess
 * true calls onMagicLinkSent, and false calls showEmailSent.
 */
package app.startup

import android.view.View
import app.databinding.VideoBinding
import com.ixrania.deskbooking.application.startup.DeskStartupActivity

class DelayedEmailAction(
    private val viewBinding: VideoBinding,
    private val isSuccess: Boolean,
    private val activity: DeskStartupActivity,
    private val email: String
) : Runnable {
    override fun run() {
        viewBinding.videoView.visibility = View.GONE
        // The presenter cast throws if the activity's presenter is not an AndroidStartupPresenter.
        if (isSuccess) {
            (activity.presenter as AndroidStartupPresenter).onMagicLinkSent(email)
        } else {
            (activity.presenter as AndroidStartupPresenter).showEmailSent(email)
        }
    }
}
