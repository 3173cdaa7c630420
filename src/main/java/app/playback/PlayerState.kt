package app.playback

/**
 * The player's state as PlayerStateListener reads it off media3: idle and ended are STOPPED,
 * buffering and ready each split by whether it plays.
 */
enum class PlayerState {
    STOPPED,
    STATE_BUFFERING_PLAYING,
    STATE_BUFFERING_PAUSED,
    STATE_READY_PLAYING,
    STATE_READY_PAUSED,
}
