package app.debug2

import app.flow.StateFlowFactory
import app.main.MainViewModel

private suspend fun copyText(viewModel: DebugViewModel) {
    // Reads the current title once. A null title copies an empty string.
    val text = StateFlowFactory.first((viewModel.debugScreenInteractor as MainViewModel).getCurrentTitle()).orEmpty()
    viewModel.copyTextUseCase.copy(text)
}
