/*
 * Immutable snapshot of the current track, player state and both durations.
 */
package app.playback

data class PlayerDataState(
    val currentTrack: Track?,
    val playerState: PlayerState,
    val durationPlayback: Long?,
    val durationFull: Long?
)
