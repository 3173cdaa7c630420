/*
 * Collects coverEnabledState with collectLatest and passes each value to a new FlagStateEmitter,
 * which changes player visibility only on the cover route.
 */
package app.flow.profile

import app.main.FeatureFlagRepositoryImpl
import kotlinx.coroutines.flow.collectLatest

class TriggerFlagCollector(
    private val viewModel: HomeViewModel
) {

    suspend fun collect() {
        val interactor = viewModel.featureFlagInteractor as FeatureFlagRepositoryImpl
        interactor.coverEnabledState.collectLatest(FlagStateEmitter(viewModel)::emit)
    }
}
