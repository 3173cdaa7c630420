package app.control

import kotlinx.coroutines.flow.StateFlow

/**
 * The player's set-up side (MusicPlayer): install builds the player and its session once,
 * playingState tells whether it plays.
 */
interface MainFunctionInstaller {
    fun install()

    fun playingState(): StateFlow<Boolean>
}
