package notifications

import androidx.datastore.preferences.core.booleanPreferencesKey
import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.OnboardingPrefs

/** Whether the system's notification permission prompt was asked for once (after a refusal it shows nothing). */
class NotificationPermissionWasShown(private val prefs: OnboardingPrefs) {
    suspend operator fun invoke(): Boolean = CoroutineInvoker.readValueOrDefault(false, prefs.dataStore, shownKey)

    companion object {
        val shownKey = booleanPreferencesKey("notification_permission_shown")
    }
}

/** Records that the notification permission prompt was asked for. */
class NotificationPermissionMarkAsShown(private val prefs: OnboardingPrefs) {
    suspend operator fun invoke() = CoroutineInvoker.writeValue(true, prefs.dataStore, NotificationPermissionWasShown.shownKey)
}
