package app.player2

/** The play/pause button of the player controller: buffering shows neither. */
enum class PlayerState {
    PLAYING,
    PAUSED,
    BUFFERING,
}
