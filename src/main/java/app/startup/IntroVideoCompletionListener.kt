/*
 * Completion listener that, when no poster is wanted, raises the video surface above the window
 * and hides the caption. After 200 ms it hides the video and hands the email to the startup
 * presenter.
 */
package app.startup

import android.media.MediaPlayer
import android.view.View
import app.databinding.VideoBinding
import com.ixrania.deskbooking.application.startup.DeskStartupActivity

class IntroVideoCompletionListener(
    private val shouldShowPoster: Boolean,
    private val viewBinding: VideoBinding,
    private val shouldShowSuccess: Boolean,
    private val activity: DeskStartupActivity,
    private val email: String
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        // When shouldShowPoster is true, completion is ignored and the screen stays as it is.
        if (!shouldShowPoster) {
            viewBinding.videoView.setZOrderOnTop(true)
            viewBinding.captionView.visibility = View.INVISIBLE
            // The delayed step runs through the video view's message queue. shouldShowSuccess
            // picks onMagicLinkSent over showEmailSent, and the presenter must be an
            // AndroidStartupPresenter for the cast to succeed.
            viewBinding.videoView.postDelayed({
                viewBinding.videoView.visibility = View.GONE
                if (shouldShowSuccess) {
                    (activity.presenter as AndroidStartupPresenter).onMagicLinkSent(
                        email
                    )
                } else {
                    (activity.presenter as AndroidStartupPresenter).showEmailSent(
                        email
                    )
                }
            }, 200)
        }
    }
}
