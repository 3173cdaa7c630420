/*
 * Reads notification state: preferences as a FlowMapping over the prefs source's DataStore, which
 * must also be a CoroutineInvoker, and the alarm-task table through the database holder.
 */
package app.repository

import app.flow.FlowMapping
import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.NotificationSource
import app.notification.mapping.DatabaseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationRepository(
    val notificationAlarmTaskLocalDataSource: DatabaseHolder,
    private val notificationsPrefsLocalDataSource: NotificationSource
) {

    fun observeNotifications(): FlowMapping {
        return FlowMapping((notificationsPrefsLocalDataSource as CoroutineInvoker).dataStore.data, 8)
    }

    /** Whether any reminder alarm task is stored (ReminderAlarmScheduler schedules each stored task). */
    suspend fun hasScheduledAlarms(): Boolean = withContext(Dispatchers.IO) {
        // moveToFirst is true only when a row came back; use closes the cursor even if it throws.
        notificationAlarmTaskLocalDataSource.database.query("SELECT 1 FROM NotificationAlarmTaskDb LIMIT 1", null).use { it.moveToFirst() }
    }

}
