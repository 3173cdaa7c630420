/*
 * Passes the first current title emitted, or an empty string when it is null, to
 * copyTextUseCase.copy.
 */
package app.debug2

import kotlinx.coroutines.flow.first
import app.main.MainViewModel

suspend fun copyText(viewModel: DebugViewModel) {
    val text = (viewModel.debugScreenInteractor as MainViewModel).getCurrentTitle().first().orEmpty()
    viewModel.copyTextUseCase.copy(text)
}
