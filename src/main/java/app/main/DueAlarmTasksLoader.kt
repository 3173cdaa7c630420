/*
 * Loads the notification alarm tasks that are due now. It asks the scheduler to reschedule unknown
 * tasks, records the current time, and then reads rows with startTime up to that time straight
 * from the Room database through a hand-read cursor. The rows are mapped to domain tasks, and only
 * those still inside their grace window and not yet sent to analytics are kept.
 */
package app.main

import androidx.room.RoomSQLiteQuery
import app.notification.mapping.toDomainModel
import org.bridera.beltara.database.model.NotificationAlarmTaskDb
import org.bridera.beltara.models.notification.NotificationAlarmTask

class DueAlarmTasksLoader(
    private val scheduler: ReminderAlarmScheduler,
) {
    /**
     * Time of the latest load call. It is set before the query so that the SQL bound and the
     * filter below compare against the same instant.
     */
    private var checkTime: Long = 0L

    suspend fun load(): List<NotificationAlarmTask> {
        scheduler.rescheduleUnknownTasks()
        checkTime = scheduler.getCurrentTimeMillis()

        // Tasks whose start time has already passed
        val database = scheduler.notificationAlarmTaskRepository.notificationAlarmTaskLocalDataSource.database
        val query = RoomSQLiteQuery.acquire("SELECT * FROM NotificationAlarmTaskDb WHERE startTime <= ?", 1)
        query.bindLong(1, checkTime)
        // Throws if called inside a suspending Room transaction, because the read below runs
        // synchronously on the calling thread.
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query)
        val entities: List<NotificationAlarmTaskDb>
        try {
            val notificationIdIndex = cursor.getColumnIndexOrThrow("notificationId")
            val createTimeIndex = cursor.getColumnIndexOrThrow("createTime")
            val startTimeIndex = cursor.getColumnIndexOrThrow("startTime")
            val intervalIndex = cursor.getColumnIndexOrThrow("interval")
            val windowLengthIndex = cursor.getColumnIndexOrThrow("windowLength")
            val endTimeIndex = cursor.getColumnIndexOrThrow("endTime")
            val notificationTypeIndex = cursor.getColumnIndexOrThrow("notificationType")
            val isSentToAnalyticsIndex = cursor.getColumnIndexOrThrow("isSentToAnalytics")
            // Presized to the row count so the list does not grow while it is filled.
            val result = ArrayList<NotificationAlarmTaskDb>(cursor.count)
            while (cursor.moveToNext()) {
                val notificationId = cursor.getInt(notificationIdIndex)
                val createTime = cursor.getLong(createTimeIndex)
                val startTime = cursor.getLong(startTimeIndex)
                val interval = cursor.getLong(intervalIndex)
                val windowLength = cursor.getLong(windowLengthIndex)
                val endTime = cursor.getLong(endTimeIndex)
                // A null type column maps to UNKNOWN, and other strings are resolved by
                // fromString.
                val notificationTypeName =
                    if (cursor.isNull(notificationTypeIndex)) null else cursor.getString(notificationTypeIndex)
                val notificationType = notificationTypeName
                    ?.let { NotificationAlarmTaskDb.NotificationType.fromString(it) }
                    ?: NotificationAlarmTaskDb.NotificationType.UNKNOWN
                // The boolean is stored as an integer, and any non-zero value reads as true.
                val isSentToAnalytics = cursor.getInt(isSentToAnalyticsIndex) != 0
                result.add(
                    NotificationAlarmTaskDb(
                        notificationId,
                        createTime,
                        startTime,
                        interval,
                        windowLength,
                        endTime,
                        notificationType,
                        isSentToAnalytics
                    )
                )
            }
            entities = result
        } finally {
            // The cursor is closed and the query released even when a column lookup throws, so
            // neither is left open.
            cursor.close()
            query.release()
        }

        // Example with endTime 1,000,000: a checkTime of 2,800,000 keeps the task, and 2,800,001
        // drops it. Tasks already marked isSentToAnalytics are dropped whatever their times.
        return entities.map { it.toDomainModel() }
            .filter { task ->
                task.startTime <= checkTime &&
                    // A task stays due until 30 minutes after its end time.
                    checkTime <= task.endTime + 1800000L &&
                    !task.isSentToAnalytics
            }
    }
}
