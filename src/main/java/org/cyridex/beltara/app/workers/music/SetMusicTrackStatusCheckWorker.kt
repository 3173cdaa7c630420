/*
 * Schedules the next status check for a track as an AlarmManager alarm that later fires
 * MusicTryDownloadAlarmReceiver. It reads ids and a flag from input data and loads the item. It
 * then picks a base time, either the item's timestamp or the current time when
 * KEY_TAKE_CURRENT_TIME is set. Finally it adds a delay from computeNextCheckTime and registers
 * the alarm.
 */
package org.cyridex.beltara.app.workers.music

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.Result
import androidx.work.WorkerParameters
import interactors.MusicInteractor
import org.cyridex.beltara.app.receivers.MusicTryDownloadAlarmReceiver
import org.cyridex.beltara.models.music.MusicId
import org.cyridex.beltara.models.music.MusicRequestId
import kotlin.random.Random

class SetMusicTrackStatusCheckWorker(
    private val appContext: Context,
    params: WorkerParameters,
    private val alarmManager: AlarmManager,
    private val musicInteractor: MusicInteractor,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val musicId = inputData.getLong("KEY_MUSIC_ITEM_ID_EXTRA", -1).takeIf { it != -1L }
            ?: return Result.failure()
        val requestId = inputData.getString("KEY_MUSIC_ITEM_REQUEST_ID_EXTRA")
            ?.let(::MusicRequestId)
            ?: return Result.failure()
        val takeCurrentTime = inputData.getBoolean("KEY_TAKE_CURRENT_TIME", false)

        val musicIdModel = MusicId(musicId)
        // Unlike in the download worker, a missing item is a failure here.
        val musicItem = musicInteractor.getMusicItem(musicIdModel) ?: return Result.failure()

        val baseTime = if (!takeCurrentTime) {
            musicItem.timestamp.timeInMillis
        } else {
            System.currentTimeMillis()
        }
        val nextTime = computeNextCheckTime(takeCurrentTime, musicItem.isFast(), baseTime)

        scheduleTrackStatusCheck(requestId.value, musicId, nextTime)

        return Result.success()
    }

    private fun scheduleTrackStatusCheck(requestId: String, musicId: Long, dateTime: Long) {
        val alarmId = MusicTryDownloadAlarmReceiver.ALARM_ID

        val alarmIntent = Intent(appContext, MusicTryDownloadAlarmReceiver::class.java).apply {
            putExtra("KEY_MUSIC_ITEM_ID_EXTRA", musicId)
            // These extra keys must match the ones MusicTryDownloadAlarmReceiver reads, or the
            // receiver returns without enqueuing work.
            putExtra("KEY_MUSIC_ITEM_REQUEST_ID_EXTRA", requestId)
        }

        // The request code comes from musicId, so each track has its own PendingIntent, and
        // FLAG_UPDATE_CURRENT overwrites the extras when the same track is rescheduled.
        val pendingIntent = PendingIntent.getBroadcast(
            appContext,
            musicId.toInt(),
            alarmIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

        // From Android 12 on, exact alarms depend on canScheduleExactAlarms. Without that
        // permission the inexact setAndAllowWhileIdle is used, so the check is still scheduled but
        // may fire later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(alarmId, dateTime, pendingIntent)
            } else {
                alarmManager.setAndAllowWhileIdle(alarmId, dateTime, pendingIntent)
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(alarmId, dateTime, pendingIntent)
        }
    }

    companion object {
        /**
         * isFast wins over takeCurrentTime. Example with baseTime 1_000_000: a fast item gives
         * 1_010_000, the current-time case gives 1_020_000 up to 1_039_999, and otherwise the
         * result is 1_060_000.
         */
        fun computeNextCheckTime(takeCurrentTime: Boolean, isFast: Boolean, baseTime: Long): Long = when {
            isFast -> baseTime + 10_000L
            takeCurrentTime -> baseTime + Random.nextLong(20_000L, 40_000L)
            else -> baseTime + 60_000L
        }
    }
}
