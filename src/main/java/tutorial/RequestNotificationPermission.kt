package tutorial

import android.os.Build

/**
 * Asks for the notification permission on Android 13+, otherwise goes on with the tutorial directly.
 */
class RequestNotificationPermission(private val savedViewModel: TutorialViewModel) {
    suspend operator fun invoke() {
        // Notification permission is a runtime permission from API 33. Below that the song plays
        // without asking.
        if (Build.VERSION.SDK_INT >= 33) {
            val request = NotificationPermissionRequest(
                savedViewModel.permissionInteractor.appPermissionProvider.permissionName
            )
            savedViewModel._permissionRequest.emit(request)
        } else {
            savedViewModel.playTutorialSongDelayed()
        }
    }

}
