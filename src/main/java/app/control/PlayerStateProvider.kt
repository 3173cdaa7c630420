package app.control

import kotlinx.coroutines.flow.StateFlow

/**
 * The player as the view models hold it (DelegatingMusicPlayer): whether it plays.
 */
interface PlayerStateProvider {
    val stateFlow: StateFlow<Boolean>
}
