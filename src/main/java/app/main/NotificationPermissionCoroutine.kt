package app.main

import android.os.Build

suspend fun ProfileViewModel.`requestNotificationPermission`() {
        if (Build.VERSION.SDK_INT < 33) {
            // Below API 33 no runtime permission is needed for notifications.
            consentState.emit(consentState.value.copy(notificationsPermissionGranted = true))
            return
        }
        // On API 33 and above, the permission result goes to collector id 3.
        appPermissionProvider.requestNotificationPermission().collect(ProfileEventCollector(this, 3))
    }
