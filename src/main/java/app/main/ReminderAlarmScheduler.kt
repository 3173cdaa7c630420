/*
 * Schedules reminder alarms from stored notification alarm tasks. rescheduleUnknownTasks reads
 * every NotificationAlarmTaskDb row through a raw Room cursor and runs ExecuteUpdateCallable for
 * each row whose mapped type is UNKNOWN. getCurrentTimeMillis supplies the clock that
 * RescheduleAlarmsCoroutine uses after calling rescheduleUnknownTasks. Loading due tasks goes to
 * DueAlarmTasksLoader and storing reported tasks goes to ReplaceAlarmTasksCoroutine, each with
 * this object as owner; they reach the DAO through its public fields.
 */
package app.main

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.audio.AlarmManagerHolder
import androidx.room.CoroutinesRoom
import app.database.dao.ExecuteUpdateCallable
import app.notification.mapping.toDomainModel
import app.platform.AppContext
import app.platform.ContextAware
import app.platform.ScopesProvider
import app.repository.DateRepository
import app.repository.NotificationRepository
import org.bridera.beltara.database.model.NotificationAlarmTaskDb
import org.bridera.beltara.models.notification.NotificationAlarmTask
import org.bridera.beltara.models.notification.NotificationType

class ReminderAlarmScheduler(
    val dispatchersProvider: AppContext,
    val scopesProvider: ScopesProvider,
    val remindersAlarmManager: AlarmManagerHolder,
    val receiversProviders: ContextAware,
    val notificationAlarmTaskRepository: NotificationRepository,
    val dateRepository: DateRepository
) : ReminderScheduler {

    // Deletes the stored tasks whose notification type is unknown
    suspend fun rescheduleUnknownTasks() {
        val dao = notificationAlarmTaskRepository.notificationAlarmTaskLocalDataSource.database.getNotificationAlarmTaskDao()
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationAlarmTaskDb", 0)
        val db = dao.db
        // The cursor is read blocking on the caller's thread, and this check throws if the caller
        // is inside a suspending Room transaction.
        db.assertNotSuspendingTransaction()
        val cursor = query(db, statement, false, null)
        val result: ArrayList<NotificationAlarmTaskDb>
        try {
            // Each lookup throws if the column is missing; the finally block still closes the
            // cursor and releases the statement.
            val notificationIdIndex = getColumnIndexOrThrow(cursor, "notificationId")
            val createTimeIndex = getColumnIndexOrThrow(cursor, "createTime")
            val startTimeIndex = getColumnIndexOrThrow(cursor, "startTime")
            val intervalIndex = getColumnIndexOrThrow(cursor, "interval")
            val windowLengthIndex = getColumnIndexOrThrow(cursor, "windowLength")
            val endTimeIndex = getColumnIndexOrThrow(cursor, "endTime")
            val notificationTypeIndex = getColumnIndexOrThrow(cursor, "notificationType")
            val isSentToAnalyticsIndex = getColumnIndexOrThrow(cursor, "isSentToAnalytics")
            // Sized to the row count up front; an empty table yields an empty list and no updates
            // below.
            result = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                val notificationId = cursor.getInt(notificationIdIndex)
                val createTime = cursor.getLong(createTimeIndex)
                val startTime = cursor.getLong(startTimeIndex)
                val interval = cursor.getLong(intervalIndex)
                val windowLength = cursor.getLong(windowLengthIndex)
                val endTime = cursor.getLong(endTimeIndex)
                val typeName = if (cursor.isNull(notificationTypeIndex)) null else cursor.getString(notificationTypeIndex)
                // A NULL type column falls back to UNKNOWN, so such rows are picked up by the
                // filter below.
                val type = typeName?.let { NotificationAlarmTaskDb.NotificationType.fromString(it) }
                    ?: NotificationAlarmTaskDb.NotificationType.UNKNOWN
                // The flag is stored as an integer; any nonzero value, such as 1 or 2, reads as
                // true.
                val isSentToAnalytics = cursor.getInt(isSentToAnalyticsIndex) != 0
                result.add(
                    NotificationAlarmTaskDb(
                        notificationId,
                        createTime,
                        startTime,
                        interval,
                        windowLength,
                        endTime,
                        type,
                        isSentToAnalytics
                    )
                )
            }
        } finally {
            cursor.close()
            // Returns the acquired query to Room's pool; the statement must not be used after
            // this.
            statement.release()
        }
        result.map { it.toDomainModel() }
            .filter { it.notificationType == NotificationType.UNKNOWN }
            .forEach {
                val notificationId = it.notificationId
                val taskDao = notificationAlarmTaskRepository.notificationAlarmTaskLocalDataSource.database.getNotificationAlarmTaskDao()
                // Runs with inTransaction set to true, so each id gets its own transaction, and an
                // exception part-way leaves earlier ids done and later ones untouched.
                CoroutinesRoom.execute(taskDao.db, true, ExecuteUpdateCallable(taskDao, notificationId))
            }
    }

    /**
     * Wall-clock millis from the repository's Calendar; RescheduleAlarmsCoroutine compares endTime
     * against this value.
     */
    suspend fun getCurrentTimeMillis(): Long = dateRepository.getCalendar().timeInMillis

    /** The tasks due now and not yet reported (DueAlarmTasksLoader). */
    suspend fun loadPendingAlarmTasksOnce(): List<NotificationAlarmTask> = DueAlarmTasksLoader(this).load()

    /** Stores the given tasks again, marked as reported (ReplaceAlarmTasksCoroutine). */
    suspend fun scheduleAlarms(tasks: List<NotificationAlarmTask>) = ReplaceAlarmTasksCoroutine(this, tasks).run()
}
