package app.repository

import app.flow.FlowMapping
import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.NotificationSource
import app.notification.mapping.DatabaseHolder

class NotificationRepository(
    val notificationAlarmTaskLocalDataSource: DatabaseHolder,
    private val notificationsPrefsLocalDataSource: NotificationSource
) {

    /**
     * Builds a new FlowMapping over the notification prefs DataStore stream on every call.
     */
    fun observeNotifications(): FlowMapping {
        return FlowMapping((notificationsPrefsLocalDataSource as CoroutineInvoker).dataStore.data, 8)
    }

}
