/*
 * Decides whether to emit the notification permission dialog state or send the user to system
 * settings. On Android 13 and above, a prompt never shown before, or a permission already granted,
 * emits NotificationDialogState. A prompt already shown but still denied opens settings only when
 * forceRefresh is set. Below Android 13 only the forceRefresh path runs.
 */
package app.flow.profile

import android.os.Build
import androidx.lifecycle.viewModelScope
import app.main.PermissionChecker
import app.navigation.Navigator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class RefreshPermissionState(
    private val viewModel: HomeViewModel,
    private val forceRefresh: Boolean
) {

    suspend fun run() {
        val permissions = viewModel.permissionInteractor as PermissionChecker
        val permission = permissions.appPermissionProvider.permissionName
        // Notification permission is only requested at runtime from Android 13 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val isEnabled = viewModel.isNotificationPermissionWasShown()
            val shouldEmit = isEnabled

            // Example: shown before and not granted gives true. Never shown gives false, so the
            // dialog state is emitted instead.
            val shouldShowPermission = shouldEmit && !permissions.isPermissionGranted(permission)
            if (shouldShowPermission) {
                if (forceRefresh) {
                    (viewModel.navigator as Navigator).openSettings()
                    viewModel.refreshJob?.cancel()
                    // After settings open, any earlier observer job is cancelled and a new one
                    // started, so later foreground changes reach appState.
                    viewModel.refreshJob = viewModel.viewModelScope.launch {
                        StateFlowObserver(viewModel).observe()
                    }
                }
            } else {
                viewModel.readyState.emit(
                    NotificationDialogState(permission)
                )
            }
        } else {
            if (forceRefresh) {
                (viewModel.navigator as Navigator).openSettings()
                viewModel.refreshJob?.cancel()
                viewModel.refreshJob = viewModel.viewModelScope.launch {
                    StateFlowObserver(viewModel).observe()
                }
            }
        }
    }
}
