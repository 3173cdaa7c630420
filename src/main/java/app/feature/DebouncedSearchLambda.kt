/*
 * Acts only when countryCodeState holds a Certificate with a non-null url. It then switches the
 * state, waits 400 ms, resets the UI and emits an ActionRunner for that url.
 */
package app.feature

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class DebouncedSearchLambda(
    private val viewModel: ProofViewModel
) {
    suspend operator fun invoke() {
        val cs = viewModel.countryCodeState.value as? Certificate ?: return
        val url = cs.url ?: return

        viewModel.countryCodeState.update { ProductFlowCollector }
        delay(400L)
        viewModel.resetUiState()

        viewModel.errorsBottomSheetInteractor.emitAction(
            ActionRunner(viewModel, url, 0)
        )
    }
}
