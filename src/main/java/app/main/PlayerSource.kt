package app.main

/** What started a track: a tile, the full-screen player, the notification's controls, or the player itself. */
enum class PlayerSource {
    TILE,
    FULLSCREEN,
    WIDGET,
    AUTO,
}
