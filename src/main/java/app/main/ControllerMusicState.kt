package app.main

import org.bridera.beltara.models.music.MusicItem

/**
 * Durations are nullable, so an unknown length stays distinct from zero.
 */
data class ControllerMusicState(
    val currentEpisode: MusicItem?,
    val playerState: PlayerStatus,
    val durationPlayback: Long?,
    val durationFull: Long?,
    /** Whether the cover feature is on (the feature flag ObserveCurrentTrackAction follows). */
    val shouldShowCover: Boolean = false,
)
