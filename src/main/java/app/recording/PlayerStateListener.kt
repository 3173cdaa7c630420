/*
 * Translates media3 player events into MusicPlayer state. It maps the playback state and the
 * isPlaying flag onto a PlayerState, converts the current media item to a track, and writes both
 * into the player reached through the wrapper's listener.
 */
package app.recording

import androidx.media3.common.Player
import app.compose.text.toMediaInfo
import app.playback.PlayerState
import java.time.Duration

class PlayerStateListener(private val musicController: PlayerWrapper) : Player.Listener {
    override fun onEvents(
        player: Player,
        events: Player.Events,
    ) {
        // Does nothing until install() has set the wrapper's listener.
        val syncer = musicController.listener ?: return
        val playbackState = player.playbackState
        val isPlaying = player.isPlaying
        val state =
            when (playbackState) {
                // IDLE and ENDED both map to STOPPED; READY falls into the else branch.
                Player.STATE_IDLE -> PlayerState.STOPPED
                Player.STATE_BUFFERING ->
                    if (isPlaying) {
                        PlayerState.STATE_BUFFERING_PLAYING
                    } else {
                        PlayerState.STATE_BUFFERING_PAUSED
                    }

                Player.STATE_ENDED -> PlayerState.STOPPED
                else ->
                    if (isPlaying) {
                        PlayerState.STATE_READY_PLAYING
                    } else {
                        PlayerState.STATE_READY_PAUSED
                    }
            }

        val track = player.currentMediaItem?.toMediaInfo()

        val musicPlayer = syncer.state
        // A new track restarts the position count.
        if (musicPlayer.currentTrack != track) {
            musicPlayer.positionFlow.value = Duration.ZERO
            musicPlayer.currentTrack = track
        }
        musicPlayer.playerStateFlow.value = state
    }
}
