/*
 * Collects feature-flag snapshots through a TransformCollector into HomeEventCollector mode 0,
 * which relaunches the flag and generation collectors.
 */
package app.flow.profile

import app.flow.TransformCollector
import app.main.FeatureFlagRepositoryImpl

class LoadUiStateJob(private val viewModel : HomeViewModel) {

    suspend operator fun invoke() {
        (viewModel.featureFlagInteractor as FeatureFlagRepositoryImpl).featureFlagsState.collect(TransformCollector(HomeEventCollector(viewModel, 0), 16))
    }
}
