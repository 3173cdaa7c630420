package app.banner2

/**
 * The screen MainActivity asks the main view model to open for the intent it was started or
 * resumed with (MainActivity.handleIntent): none, the library (on a cold start, or over the screen
 * already shown), the covers, or the full-screen player.
 */
enum class PlayerFlowProducer {
    NONE,
    LIBRARY,
    LIBRARY_WITH_BACK,
    COVER,
    PLAYER_FULLSCREEN,
}
