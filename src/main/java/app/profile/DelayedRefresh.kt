/*
 * Waits 400 ms, then runs the errors bottom sheet interactor's pending events.
 */
package app.profile

import kotlinx.coroutines.delay

class DelayedRefresh(
    private val viewModel: ProfileViewModel,
) {
    suspend fun run() {
        delay(400L)
        viewModel.errorsBottomSheetInteractor.runEvents()
    }
}
