package app.main

/**
 * The player's status in ControllerMusicState, as the screens compare it (PLAYING marks the
 * current row; STOPPED is the state before anything plays). MappingFlowCollector maps the player's
 * app.playback.PlayerState onto it: both buffering states to BUFFERING.
 */
enum class PlayerStatus {
    BUFFERING,
    PLAYING,
    PAUSED,
    STOPPED,
}
