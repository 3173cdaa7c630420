/*
 * Collects consent flags; StateFlowCollector index 2 requests the rate prompt and runs the
 * mandatory checks once all three flags are set.
 */
package app.banner2

import app.main.ConsentInteractor
import kotlinx.coroutines.CoroutineScope

class SettingsCollector(private val viewModel: MainViewModel) {
    suspend operator fun invoke(c: CoroutineScope) {
        val flow = (viewModel.profileInteractor as ConsentInteractor).consentFlow
        val snapshot = StateFlowCollector(viewModel, 2)
        flow.collect(snapshot)
    }
}
