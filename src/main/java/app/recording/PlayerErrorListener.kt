/*
 * Reacts to ExoPlayer events. It stops the player on any playback error. It also runs a coroutine
 * ticker that estimates the position in MusicPlayer.positionFlow by adding 500 ms steps while
 * playback is running.
 */
package app.recording

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import timber.log.Timber
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.time.Duration

class PlayerErrorListener(private val player: MusicPlayer) : Player.Listener {

    /**
     * Mirrors the latest isPlaying callback; volatile, so the ticker coroutine reads the newest
     * value.
     */
    @Volatile
    private var playing = false

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        playing = isPlaying
    }

    override fun onPlayerError(error: PlaybackException) {
        Timber.d("onPlayerError $error")
        player.stop()

        // The stop above covers every error; this check only adds a log line for a source error
        // with HTTP status 500.
        if (error is ExoPlaybackException && error.type == ExoPlaybackException.TYPE_SOURCE) {
            val sourceException = error.sourceException
            if (sourceException is HttpDataSource.InvalidResponseCodeException && sourceException.responseCode == 500) {
                Timber.d("Received HTTP 500 error. Stop track.")
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                // Cancelling first keeps a single ticker when READY repeats, for example after
                // buffering.
                player.positionJob?.cancel()
                player.positionJob = null
                // Advances the position while the player is ready and resets it when cancelled.
                player.positionJob = player.scope.launch {
                    while (isActive) {
                        delay(MusicPlayer.POSITION_POLL_INTERVAL.toMillis())
                        // Example: three ticks while playing add 1500 ms; ticks while paused add
                        // nothing.
                        if (playing) {
                            player.positionFlow.update { it.plus(MusicPlayer.POSITION_POLL_INTERVAL) }
                        }
                    }
                    player.positionFlow.value = Duration.ZERO
                }
            }

            // Only STATE_ENDED stops the ticker; it adds time only while the player is playing.
            Player.STATE_ENDED -> {
                player.positionJob?.cancel()
                player.positionJob = null
            }
        }
    }
}
