/*
 * Groups player states into a playing set and a paused set, each holding one ready and one
 * buffering state.
 */
package app.main

import app.playback.PlayerState

object PlayingStates {
    val playingStates = setOf(PlayerState.STATE_READY_PLAYING, PlayerState.STATE_BUFFERING_PLAYING)
    val pausedStates = setOf(PlayerState.STATE_READY_PAUSED, PlayerState.STATE_BUFFERING_PAUSED)
}
