/*
 * Completion listener that, unless shouldRevealVideo is set, hides the caption, raises the video
 * surface, stops playback and reports the email straight to the presenter's showEmailSent, with no
 * delay.
 */
package app.startup

import android.media.MediaPlayer
import android.view.View
import app.databinding.VideoBinding
import com.ixrania.deskbooking.application.startup.DeskStartupActivity

class VideoCompletionHideListener(
    private val viewBinding: VideoBinding,
    private val activity: DeskStartupActivity,
    private val email: String,
    private val shouldRevealVideo: Boolean

) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        if (!shouldRevealVideo) {
            viewBinding.captionView.visibility = View.INVISIBLE
            val video = viewBinding.videoView
            video.setZOrderOnTop(true)
            // Checking isPlaying first skips stopPlayback when the player has already finished.
            if (video.isPlaying) {
                video.stopPlayback()
            }
            (activity.presenter as AndroidStartupPresenter).showEmailSent(
                email
            )
        }
    }
}
