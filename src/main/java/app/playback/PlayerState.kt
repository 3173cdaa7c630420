package app.playback

/**
 * The player's state as PlayerStateListener reads it off media3: buffering and ready each split by
 * whether it plays, idle and ended are STOPPED. The order is the one MappingFlowCollector maps by
 * ordinal (0-1 buffering, 2 playing, 3 paused, 4 stopped).
 */
enum class PlayerState {
    STATE_BUFFERING_PLAYING,
    STATE_BUFFERING_PAUSED,
    STATE_READY_PLAYING,
    STATE_READY_PAUSED,
    STOPPED,
}
