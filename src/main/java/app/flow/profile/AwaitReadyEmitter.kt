/*
 * Emits NoDialog to readyState, then marks the notification permission prompt as shown.
 */
package app.flow.profile

class AwaitReadyEmitter(
    private val viewModel: HomeViewModel
) {

    suspend fun run() {
        viewModel.readyState.emit(NoDialog)
        viewModel.markNotificationPermissionAsShown()
    }
}
