package app.audio

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/**
 * MediaPlayerController's player listener: ready calls the stored onReady, the end of the file calls onEnded
 * and then stops the controller; a playback error stops it too.
 */
class ColorValue(private val controller: MediaPlayerController) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> controller.onReady?.invoke()
            Player.STATE_ENDED -> {
                controller.onEnded?.invoke()
                controller.stop()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        controller.onEnded?.invoke()
        controller.stop()
    }
}
