/*
 * Forwards the permanent subscription switch value to debugRepository.reload.
 */
package app.debug2

import app.main.MainViewModel

suspend fun reload(viewModel: DebugViewModel, i: Boolean) {
    (viewModel.debugScreenInteractor as MainViewModel).debugRepository.reload(i)
}
