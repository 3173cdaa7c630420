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
)
