/*
 * Reveals the video view 650 ms after the media player reports it is prepared, by posting to the
 * view.
 */
package app.startup

import android.media.MediaPlayer
import android.view.View
import app.databinding.VideoBinding

class VideoPreparedListener(private val viewBinding: VideoBinding) :
    MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        viewBinding.videoView.postDelayed( {
            viewBinding.videoView.visibility = View.VISIBLE
        }, 650)
    }
}
