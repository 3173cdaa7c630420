/*
 * Turns a fired track-check alarm into unique background work. It reads the music id and request
 * id from the intent extras, builds a work request with MusicRequestFactory and enqueues it under
 * a per-track name. A missing extra, a blank request id or a null context ends the call silently.
 */
package org.cyridex.beltara.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import org.cyridex.beltara.models.music.MusicId
import org.cyridex.beltara.models.music.MusicRequestId
import workrequests.MusicRequestFactory

class MusicTryDownloadAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val extras = intent?.extras ?: return

        val musicId = extras.getLong("KEY_MUSIC_ITEM_ID_EXTRA", -1)
        if (musicId == -1L) return

        val requestId = extras.getString("KEY_MUSIC_ITEM_REQUEST_ID_EXTRA")
        if (requestId.isNullOrBlank()) return

        if (context == null) return

        val manager = WorkManager.getInstance(context)
        val workName = "DOWNLOAD_MUSIC_TRACK\\_$musicId"

        val work = MusicRequestFactory.create(
            musicRequestId = MusicRequestId(requestId),
            musicId = MusicId(musicId),
        )

        // REPLACE means a second alarm for the same musicId cancels any work still queued or
        // running under that name and starts the new request.
        manager
            .beginUniqueWork(
                workName,
                ExistingWorkPolicy.REPLACE,
                listOf(work),
            )
            .enqueue()
    }

    companion object {
        const val ALARM_ID: Int = 0
    }
}
