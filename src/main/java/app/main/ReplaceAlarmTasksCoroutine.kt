/*
 * Marks each given task as reported and writes them all to the alarm-task table through the DAO's
 * insertion adapter, in one Room transaction.
 */
package app.main

import app.database.dao.NotificationAlarmTaskDaoImpl
import app.notification.mapping.toDatabaseModel
import org.bridera.beltara.models.notification.NotificationAlarmTask

class ReplaceAlarmTasksCoroutine(
    private val owner: ReminderAlarmScheduler,
    private val tasks: List<NotificationAlarmTask>,
) {
    suspend fun run() {
        val repository = owner.notificationAlarmTaskRepository
        val sentTasks = tasks.map { it.copy(isSentToAnalytics = true) }
        val dao = repository.notificationAlarmTaskLocalDataSource.database.getNotificationAlarmTaskDao()
        val entities = sentTasks.map { it.toDatabaseModel() }
        val db = dao.db
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            dao.insertionAdapter.insert(entities)
            // Reached only if the insert does not throw; otherwise endTransaction rolls the whole
            // batch back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
