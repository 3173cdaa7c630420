package app.repository

import app.flow.FlowMapping
import app.flow.prefs.NotificationPrefsSource
import app.notification.mapping.DatabaseHolder

class NotificationRepository(
    private val notificationAlarmTaskLocalDataSource: DatabaseHolder,
    private val notificationsPrefsLocalDataSource: NotificationPrefsSource
) {

    /**
     * Builds a new FlowMapping over the notification prefs DataStore stream on every call.
     */
    fun observeNotifications(): FlowMapping {
        return FlowMapping(notificationsPrefsLocalDataSource.dataStore.data, 8)
    }

}
