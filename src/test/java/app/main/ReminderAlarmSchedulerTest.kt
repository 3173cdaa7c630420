/*
 * Runs ReminderAlarmScheduler under Robolectric over an in-memory Room database, the platform
 * AlarmManager, a fresh preferences DataStore and a date repository whose remote clock throws. The
 * test seeds six alarm tasks timed around one captured now. It then loads the due ones, schedules
 * them, loads again and counts the stored rows, so the order it checks is load, schedule, reload.
 */
package app.main

import android.app.AlarmManager
import android.content.Context
import androidx.room.Room
import app.audio.AlarmManagerHolder
import app.di5.ContextHolder
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.flow.prefs.NotificationPreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.notification.mapping.DatabaseHolder
import app.remote.DateRemoteRepository
import app.repository.NotificationRepository
import app.repository.dateRepository
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.api.managers.IDateRemoteManager
import org.bridera.beltara.database.AppDatabase
import org.bridera.beltara.database.AppDatabase_Impl
import org.bridera.beltara.database.model.NotificationAlarmTaskDb
import org.bridera.beltara.database.model.NotificationAlarmTaskDb.NotificationType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The reminder tasks due now: started, at most half an hour past their end, not yet reported; unknown ones are dropped. */
@RunWith(RobolectricTestRunner::class)
class ReminderAlarmSchedulerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Kept in memory, so each test starts empty; main-thread queries are allowed because the test
     * thread calls the DAO and the scheduler directly.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    @After
    fun tearDown() {
        // Closing after each test drops the in-memory data.
        db.close()
    }

    /**
     * The preferences file name carries System.nanoTime(), so each scheduler gets a DataStore file
     * that no other instance in the process uses.
     */
    private fun scheduler(): ReminderAlarmScheduler {
        return ReminderAlarmScheduler(
            DispatchersImpl(), CoroutineScopesHolder(DispatchersImpl()), AlarmManagerHolder(alarms), ContextHolder(context),
            NotificationRepository(DatabaseHolder(db), NotificationPreferences(PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("boot${System.nanoTime()}") })),
            dateRepository(context, remote = DateRemoteRepository(object : IDateRemoteManager {
                // The remote clock is not given: any call that reaches it throws
                // UnsupportedOperationException.
                override suspend fun currentTimestamp() = throw UnsupportedOperationException()
            })),
        )
    }

    @Test
    fun dueTasksAreLoadedOnceAndStoredAsReported() = runBlocking {
        val now = System.currentTimeMillis()
        fun task(id: Int, start: Long, end: Long, sent: Boolean = false, type: NotificationType = NotificationType.SOME_NOTIFICATION_WITH_ALARM) =
            NotificationAlarmTaskDb(id, now - 7_200_000, start, 0, 0, end, type, sent)
        // Relative to now: task 1 started a minute ago and ends in an hour, so it is due; 2 starts
        // in a minute, not yet started; 3 ended 20 minutes ago, so it is due; 4 ended an hour ago,
        // past the half hour; 5 is already sent; 6 has type UNKNOWN.
        db.getNotificationAlarmTaskDao().insertionAdapter.insert(listOf(
            task(1, now - 60_000, now + 3_600_000), task(2, now + 60_000, now + 3_600_000),
            // Ended 20 minutes ago: still due for half an hour after its end.
            task(3, now - 3_600_000, now - 1_200_000), task(4, now - 7_200_000, now - 3_600_000),
            task(5, now - 60_000, now + 3_600_000, sent = true), task(6, now - 60_000, now + 3_600_000, type = NotificationType.UNKNOWN),
        ))
        val scheduler = scheduler()

        val due = scheduler.loadPendingAlarmTasksOnce()
        // Sorted because the load order is not part of the check.
        assertEquals(listOf(1, 3), due.map { it.notificationId }.sorted())
        scheduler.scheduleAlarms(due)
        // Tasks 1 and 3 are now stored as reported, so nothing is due any more; six inserted rows
        // minus the unknown one leave five.
        assertEquals(emptyList<Int>(), scheduler.loadPendingAlarmTasksOnce().map { it.notificationId })
        // The unknown task is gone, the reported ones stay stored.
        assertEquals(5, (db as AppDatabase_Impl).query("SELECT * FROM NotificationAlarmTaskDb", null).count)
    }
}
