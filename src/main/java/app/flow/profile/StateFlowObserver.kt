/*
 * Mirrors the app's foreground flow into appState, wrapping each Boolean as an EffectState whose
 * isIntent is that value and whose direction is always false.
 */
package app.flow.profile

import app.flow.network.AppStateDependencies

class StateFlowObserver(
    private val viewModel: HomeViewModel
) {

    suspend fun observe() {
        val dependencies = viewModel.appStateIsForegroundUseCase as AppStateDependencies
        val repository = dependencies.appStateRepository
        // collect suspends as long as the flow runs, so callers launch this in its own job.
        dependencies().collect { isForeground: Boolean ->
            viewModel.appState.emit(
                EffectState(
                    isIntent = isForeground,
                    direction = false
                )
            )
        }
    }
}
