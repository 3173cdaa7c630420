/*
 * Schedules a wake-up alarm that broadcasts a music item's request id to
 * MusicTryDownloadAlarmReceiver. doWork reads the id and a time-mode flag from the input data and
 * loads the item's stored status. It passes the flag, the item's isFast value and a base time to
 * computeAlarmDelay to get an absolute wall-clock trigger time. It then sets the alarm on the
 * PendingIntent from alarmIntent, exact when the system allows it and inexact otherwise.
 */
package org.bridera.beltara.app.workers.music

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.main.ArtistRepository
import kotlin.random.Random
import org.bridera.beltara.app.receivers.MusicTryDownloadAlarmReceiver
import org.bridera.beltara.models.music.MusicRequestId

class SetMusicTrackStatusCheckWorker(private val appContext: Context, params: WorkerParameters, private val alarmManager: AlarmManager, private val musicInteractor: ArtistRepository) : CoroutineWorker(appContext, params) {

    companion object {
        /**
         * The intervals below are added to a base time in milliseconds, so 30_000 is thirty
         * seconds.
         */
        private const val NORMAL_INTERVAL_MS = 30_000L
        private const val FAST_INTERVAL_MS = 10_000L
        /**
         * The random range is [20 s, 30 s), because Random.nextLong excludes the upper bound.
         */
        private const val RANDOM_INTERVAL_MS_LOWER = 20_000L
        private const val RANDOM_INTERVAL_MS_HIGHER = 30_000L

        // Returns the absolute trigger time: baseTime plus the interval for the item's mode
        @JvmStatic
        fun computeAlarmDelay(isRandomTime: Boolean, isFastInterval: Boolean, baseTime: Long): Long {
            // Fast takes priority over random. For a base of 1_000_000, fast gives 1_010_000,
            // random gives 1_020_000 to 1_029_999, and the default gives 1_030_000.
            return when {
                isFastInterval -> baseTime + FAST_INTERVAL_MS
                isRandomTime -> baseTime + Random.nextLong(RANDOM_INTERVAL_MS_LOWER, RANDOM_INTERVAL_MS_HIGHER)
                else -> baseTime + NORMAL_INTERVAL_MS
            }
        }
    }

    override suspend fun doWork(): Result {
        val musicItemId = MusicRequestId(inputData.getString("KEY_MUSIC_ITEM_ID_EXTRA") ?: return Result.failure())
        // When the flag is absent, it defaults to the item's stored timestamp as the base.
        val byRandomTime = inputData.getBoolean("KEY_TAKE_CURRENT_TIME", false)
        // Unlike MusicDownloadWorker, an unknown id here is a failure.
        val axis = musicInteractor.loadStatusByKey(musicItemId) ?: return Result.failure()

        // The random mode counts from now. The other mode counts from the stored timestamp, so an
        // old timestamp can give a trigger time that has already passed, and AlarmManager fires
        // such an alarm right away.
        val triggerAtMillis = if (byRandomTime) {
            computeAlarmDelay(true, axis.isFast, System.currentTimeMillis())
        } else {
            computeAlarmDelay(false, axis.isFast, axis.timestamp.timeInMillis)
        }

        // The same id always yields a matching PendingIntent, so scheduling again replaces the
        // earlier alarm for that id.
        val pendingIntent = alarmIntent(appContext, musicItemId)

        if (alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
        } else {
            // Without exact-alarm permission, the system may deliver the alarm later than
            // triggerAtMillis.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
        }

        return Result.success()
    }
}

/** The alarm's broadcast to MusicTryDownloadAlarmReceiver, one per request id (its hash is the request code). */
private fun alarmIntent(context: Context, musicItemId: MusicRequestId): PendingIntent {
    // The extra uses the same key the workers read from their input data.
    val intent = Intent(context, MusicTryDownloadAlarmReceiver::class.java)
        .putExtra("KEY_MUSIC_ITEM_ID_EXTRA", musicItemId.value)
    return PendingIntent.getBroadcast(
        context,
        musicItemId.value.hashCode(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
    )
}
