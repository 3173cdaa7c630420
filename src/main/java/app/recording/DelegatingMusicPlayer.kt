/*
 * Merges an installer and a main function into one object through Kotlin delegation. It also
 * exposes the installer's playingState() flow as the PlayerStateProvider stateFlow, fetching that
 * flow once at construction.
 */
package app.recording

import app.control.MainFunction
import app.control.MainFunctionInstaller
import app.control.PlayerStateProvider
import kotlinx.coroutines.flow.StateFlow

class DelegatingMusicPlayer(
    private val mainFunctionInstaller: MainFunctionInstaller,
    private val mainFunction: MainFunction,
) : MainFunctionInstaller by mainFunctionInstaller, MainFunction by mainFunction, PlayerStateProvider {

    private val playbackFlow = mainFunctionInstaller.playingState()

    override val stateFlow: StateFlow<Boolean> get() = playbackFlow
}
