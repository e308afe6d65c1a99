package app.startup

import android.media.MediaPlayer

/**
 * A video that cannot be played is skipped: the error counts as handled, so the player does not
 * show its own error dialogue.
 */
class MediaErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean = true
}
