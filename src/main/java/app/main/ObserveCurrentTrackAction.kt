/*
 * Mirrors the cover feature flag into the player's UI state as shouldShowCover. The collect call
 * suspends until the calling coroutine is cancelled.
 */
package app.main

import kotlinx.coroutines.flow.update

class ObserveCurrentTrackAction(private val viewModel: MusicPlayerViewModel) {
    suspend operator fun invoke() {
        (viewModel.featureFlagInteractor as FeatureFlagRepositoryImpl).coverFeatureState.collect {
            viewModel._uiState.update { state ->
                state.copy(shouldShowCover = it)
            }
        }
    }
}
