/*
 * Re-registers system alarms for every stored task that has not ended. It first has the scheduler
 * handle UNKNOWN-type tasks and then reads the current time. It queries rows whose endTime is at
 * or after that time through a raw Room cursor and maps them to domain tasks. For each task it
 * builds a notification intent and picks one AlarmManager call from the task's windowLength and
 * interval and from the exact-alarm permission.
 */
package app.main

import android.app.AlarmManager
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.di5.ContextHolder
import app.notification.mapping.toDomainModel
import org.bridera.beltara.app.receivers.notificationAlarmIntent
import org.bridera.beltara.database.model.NotificationAlarmTaskDb

class RescheduleAlarmsCoroutine(
    private val owner: ReminderAlarmScheduler,
) {
    suspend fun run() {
        // Runs before the query, so UNKNOWN-type rows are handled before the remaining tasks are
        // read and scheduled.
        owner.rescheduleUnknownTasks()
        val now = owner.getCurrentTimeMillis()

        // Loads the tasks that have not ended yet
        val dao = owner.notificationAlarmTaskRepository.notificationAlarmTaskLocalDataSource.database.getNotificationAlarmTaskDao()
        // The bound is inclusive: with now = 1000, a task ending at 1000 is rescheduled and one
        // ending at 999 is not.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationAlarmTaskDb WHERE endTime >= ?", 1)
        statement.bindLong(1, now)
        val db = dao.db
        // The cursor is read blocking on the caller's thread; this throws inside a suspending Room
        // transaction.
        db.assertNotSuspendingTransaction()
        val cursor = query(db, statement, false, null)
        val result: ArrayList<NotificationAlarmTaskDb>
        try {
            val notificationIdIndex = getColumnIndexOrThrow(cursor, "notificationId")
            val createTimeIndex = getColumnIndexOrThrow(cursor, "createTime")
            val startTimeIndex = getColumnIndexOrThrow(cursor, "startTime")
            val intervalIndex = getColumnIndexOrThrow(cursor, "interval")
            val windowLengthIndex = getColumnIndexOrThrow(cursor, "windowLength")
            val endTimeIndex = getColumnIndexOrThrow(cursor, "endTime")
            val notificationTypeIndex = getColumnIndexOrThrow(cursor, "notificationType")
            val isSentToAnalyticsIndex = getColumnIndexOrThrow(cursor, "isSentToAnalytics")
            result = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                val notificationId = cursor.getInt(notificationIdIndex)
                val createTime = cursor.getLong(createTimeIndex)
                val startTime = cursor.getLong(startTimeIndex)
                val interval = cursor.getLong(intervalIndex)
                val windowLength = cursor.getLong(windowLengthIndex)
                val endTime = cursor.getLong(endTimeIndex)
                val typeName = if (cursor.isNull(notificationTypeIndex)) null else cursor.getString(notificationTypeIndex)
                // A NULL type column becomes UNKNOWN.
                val type = typeName?.let { NotificationAlarmTaskDb.NotificationType.fromString(it) }
                    ?: NotificationAlarmTaskDb.NotificationType.UNKNOWN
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
            // Runs even when a column lookup throws, so the cursor and the pooled statement are
            // not leaked.
            cursor.close()
            statement.release()
        }
        val tasks = result.map { it.toDomainModel() }

        for (task in tasks) {
            val notificationId = task.notificationId
            val notificationType = task.notificationType
            // The cast throws ClassCastException unless the scheduler's receiversProviders is a
            // ContextHolder.
            val receivers = owner.receiversProviders as ContextHolder
            val intent = notificationAlarmIntent(receivers.context, notificationId, notificationType)
            val alarmManagerHolder = owner.remindersAlarmManager

            // Order matters: a nonzero windowLength wins over interval, and the window passed is
            // always fifteen minutes rather than the task's own windowLength.
            if (task.windowLength != 0L) {
                alarmManagerHolder.alarmManager.setWindow(AlarmManager.RTC, task.startTime, AlarmManager.INTERVAL_FIFTEEN_MINUTES, intent)
                continue
            }
            // Example: windowLength 0 and interval 3600000 give a repeating alarm every hour from
            // startTime.
            if (task.interval != 0L) {
                alarmManagerHolder.alarmManager.setRepeating(AlarmManager.RTC, task.startTime, task.interval, intent)
                continue
            }
            val alarmManager = alarmManagerHolder.alarmManager
            // Exact delivery happens only when the system allows it; otherwise the inexact set
            // below is used.
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExact(AlarmManager.RTC, task.startTime, intent)
                continue
            }
            alarmManager.set(AlarmManager.RTC, task.startTime, intent)
        }
    }
}
