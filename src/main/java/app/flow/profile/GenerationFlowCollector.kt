/*
 * Collects coverFeatureState with collectLatest and passes each value to a new
 * GenerationListEmitter, so a newer value cancels an emit still running for the previous one.
 */
package app.flow.profile

import app.main.FeatureFlagRepositoryImpl
import kotlinx.coroutines.flow.collectLatest

class GenerationFlowCollector(
    private val viewModel: HomeViewModel
) {

    suspend fun collect() {
        val interactor = viewModel.featureFlagInteractor as FeatureFlagRepositoryImpl
        interactor.coverFeatureState.collectLatest(GenerationListEmitter(viewModel)::emit)
    }
}
