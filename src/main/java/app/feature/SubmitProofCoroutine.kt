package app.feature

import kotlinx.coroutines.delay

internal suspend inline fun submitProof(
    viewModel: ProofViewModel,
    musicId: String,
) {
    viewModel.clearMessage()
    val result = viewModel.proofCreationInteractor.fetchProofById(musicId)

    // On success the UI state stays BottomSheetOpened from clearMessage.
    if (result.isSuccess) return

    viewModel.countryCodeState.value = ProductCheckContinuation
    viewModel.resetUiState()
    // The error sheet is emitted 500 ms after the UI reset.
    delay(500L)
    viewModel.errorsBottomSheetInteractor.emitAction(ActionRunner(viewModel, musicId, 1))
}
