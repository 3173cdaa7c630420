package app.main

import android.os.Build

suspend fun ConsentInteractor.requestNotificationPermissionIfNeeded() {
        if (Build.VERSION.SDK_INT < 33) {
            // Below API 33 no runtime permission is needed for notifications.
            val state = consentState.value
            consentState.emit(MandatoryFlagsState(state.isOnboardingCompleted, state.isOnboardTutorialCompleted, true))
            return
        }
        // On API 33 and above, the permission result goes to collector id 3.
        appPermissionProvider.requestNotificationPermission().collect(ConsentCollector(this, 3))
    }
