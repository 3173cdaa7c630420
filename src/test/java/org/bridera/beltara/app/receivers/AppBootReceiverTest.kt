package org.bridera.beltara.app.receivers

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import androidx.room.Room
import app.audio.AlarmManagerHolder
import app.di5.ContextHolder
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.flow.prefs.NotificationPreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.main.BootStarter
import app.main.ReminderAlarmScheduler
import app.notification.mapping.DatabaseHolder
import app.remote.DateRemoteRepository
import app.repository.NotificationRepository
import app.repository.dateRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.bridera.beltara.api.managers.IDateRemoteManager
import org.bridera.beltara.database.AppDatabase
import org.bridera.beltara.database.AppDatabase_Impl
import org.bridera.beltara.database.model.NotificationAlarmTaskDb
import org.bridera.beltara.database.model.NotificationAlarmTaskDb.NotificationType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Boot completed: the stored reminder tasks come back as alarms, unknown ones are dropped. */
@RunWith(RobolectricTestRunner::class)
class AppBootReceiverTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    private fun scheduler(): ReminderAlarmScheduler {
        return ReminderAlarmScheduler(
            DispatchersImpl(), CoroutineScopesHolder(DispatchersImpl()), AlarmManagerHolder(alarms), ContextHolder(context),
            NotificationRepository(DatabaseHolder(db), NotificationPreferences(PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("boot${System.nanoTime()}") })),
            dateRepository(context, remote = DateRemoteRepository(object : IDateRemoteManager {
                override suspend fun currentTimestamp() = throw UnsupportedOperationException()
            })),
        )
    }

    @Test
    fun dueTasksAreLoadedOnceAndStoredAsReported() = runBlocking {
        val now = System.currentTimeMillis()
        fun task(id: Int, start: Long, end: Long, sent: Boolean = false, type: NotificationType = NotificationType.SOME_NOTIFICATION_WITH_ALARM) =
            NotificationAlarmTaskDb(id, now - 7_200_000, start, 0, 0, end, type, sent)
        db.getNotificationAlarmTaskDao().insertionAdapter.insert(listOf(
            task(1, now - 60_000, now + 3_600_000), task(2, now + 60_000, now + 3_600_000),
            // Ended 20 minutes ago: still due for half an hour after its end.
            task(3, now - 3_600_000, now - 1_200_000), task(4, now - 7_200_000, now - 3_600_000),
            task(5, now - 60_000, now + 3_600_000, sent = true), task(6, now - 60_000, now + 3_600_000, type = NotificationType.UNKNOWN),
        ))
        val scheduler = scheduler()

        val due = scheduler.loadPendingAlarmTasksOnce()
        assertEquals(listOf(1, 3), due.map { it.notificationId }.sorted())
        scheduler.scheduleAlarms(due)
        assertEquals(emptyList<Int>(), scheduler.loadPendingAlarmTasksOnce().map { it.notificationId })
        // The unknown task is gone, the reported ones stay stored.
        assertEquals(5, (db as AppDatabase_Impl).query("SELECT * FROM NotificationAlarmTaskDb", null).count)
    }

    @Test
    fun bootReschedulesTheTasksThatHaveNotEnded() = runBlocking {
        val now = System.currentTimeMillis()
        val dao = db.getNotificationAlarmTaskDao()
        fun task(id: Int, interval: Long, window: Long, end: Long, type: NotificationType = NotificationType.SOME_NOTIFICATION_WITH_ALARM) =
            NotificationAlarmTaskDb(id, now, now + 60_000, interval, window, end, type)
        dao.insertionAdapter.insert(listOf(
            task(1, 0, 0, now + 3_600_000), task(2, AlarmManager.INTERVAL_DAY, 0, now + 86_400_000),
            task(3, 0, 5_000, now + 3_600_000), task(4, 0, 0, now - 1), task(5, 0, 0, now + 3_600_000, NotificationType.UNKNOWN),
        ))
        val scheduler = scheduler()
        startKoin { modules(module { single<BootStarter> { scheduler } }) }

        AppBootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))

        val shadow = shadowOf(alarms)
        withTimeout(10_000) { while (shadow.scheduledAlarms.size < 3) delay(20) }
        assertEquals(listOf(1, 2, 3), shadow.scheduledAlarms.map { shadowOf(it.operation).requestCode }.sorted())
        assertEquals(AlarmManager.INTERVAL_DAY, shadow.scheduledAlarms.single { shadowOf(it.operation).requestCode == 2 }.interval)
        assertEquals(4, (db as AppDatabase_Impl).query("SELECT * FROM NotificationAlarmTaskDb", null).count)
    }
}
