package app.flow.profile

import Fb.Z_2
import app.main.FeatureFlagOwner

class LoadUiStateJob(private val viewModel : HomeViewModel) {

    /**
     * Suspends for as long as the feature flag flow is collected; mode 0 handles each snapshot.
     */
    suspend operator fun invoke() {
        (viewModel.featureFlagInteractor as FeatureFlagOwner).stateFlow.collect(Z_2(HomeEventCollector(viewModel, 0), 16))
    }
}
