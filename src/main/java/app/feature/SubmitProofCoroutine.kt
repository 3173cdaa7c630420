/*
 * Looks up a proof by music id and shows loading first. On failure it resets the country-code
 * state, shows the stored proof's state again and, after half a second, sends a retry action to
 * the error sheet.
 */
package app.feature

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend inline fun submitProof(
    viewModel: ProofViewModel,
    musicId: String,
) {
    viewModel.clearMessage()
    val result = viewModel.proofCreationInteractor.fetchProofById(musicId)

    // On success nothing more happens here, so the loading state set above stays until something
    // else replaces it.
    if (result.isSuccess) return

    viewModel.countryCodeState.value = ProductFlowCollector
    viewModel.resetUiState()
    delay(500L)
    viewModel.errorsBottomSheetInteractor.emitAction(ActionRunner(viewModel, musicId, 1))
}

/** The error sheet's retry (ActionRunner's second action) submits again in the view model's scope. */
internal fun launchSubmitProof(viewModel: ProofViewModel, musicId: String): Job =
    viewModel.viewModelScope.launch { submitProof(viewModel, musicId) }
