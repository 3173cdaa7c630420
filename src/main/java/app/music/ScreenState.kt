package app.music

/** The track menu's loading state: Idle, then Loading while the track is read, then Loaded. */
sealed interface ScreenState {
    object Idle : ScreenState
    object Loading : ScreenState
    object Loaded : ScreenState
}
