package app.main

import android.os.Build
import app.di5.AppPermissionProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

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

/** The answers to the main screen's notification permission dialog (app.flow.profile.MainViewModel's granted and denied handlers). */
internal val notificationPermissionResults = MutableSharedFlow<Boolean>()

/**
 * The system dialog's results: the main screen asks for the permission while the consent state holds no request
 * (HomeEventCollector 2), and each answer comes here.
 */
fun AppPermissionProvider.requestNotificationPermission(): Flow<Boolean> = notificationPermissionResults
