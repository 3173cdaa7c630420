package app.main

import kotlinx.coroutines.flow.StateFlow

/**
 * The player as the screens observe it (MusicPlayerViewModel): uiState is the current player
 * state, which the explore and player view models combine with their items.
 */
interface ViewEventSink {
    val uiState: StateFlow<ControllerMusicState>
}
