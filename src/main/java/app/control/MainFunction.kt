package app.control

import app.playback.PlayerDataState
import app.playback.Track
import kotlinx.coroutines.flow.StateFlow

/**
 * The playback calls the screens make on the player (MusicPlayer), and the player data they read.
 */
interface MainFunction {
    fun playPause()

    fun pause()

    fun playIndex(index: Int)

    fun playerData(): StateFlow<PlayerDataState>

    fun addTrack(index: Int, track: Track)

    fun removeTrack(index: Int)

    fun seek(position: Int)

    fun setTracks(tracks: ArrayList<Track>)

    fun seekTo(position: Long)

    fun next()

    fun previous()

    fun stop()
}
