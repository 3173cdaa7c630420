/*
 * Turns an alarm broadcast into background work. It reads the music item id from the extras, drops
 * missing or blank ids, and hands the id to MusicDownloadWorker through WorkManager under a name
 * built from that id.
 */
package org.bridera.beltara.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import org.bridera.beltara.app.workers.music.MusicDownloadWorker
import org.bridera.beltara.models.music.MusicRequestId

/**
 * Enqueues a unique [MusicDownloadWorker] run for the music item id passed in the alarm's extras.
 */
class MusicTryDownloadAlarmReceiver : BroadcastReceiver() {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        // A null intent, extras, context or id string ends the call without enqueueing anything.
        val extras: Bundle = intent?.extras ?: return
        val context: Context = context ?: return
        val idString: String = extras.getString("KEY_MUSIC_ITEM_ID_EXTRA") ?: return

        if (idString.isBlank()) return

        val workManager: WorkManager = WorkManager.getInstance(context)
        // The unique name embeds the id. With KEEP, a second alarm for id abc is ignored while
        // work named for abc is still pending or running, but other ids queue independently.
        val name: String = "DOWNLOAD_MUSIC_TRACK\\_$idString"
        val id: MusicRequestId = MusicRequestId(idString)
        val builder: OneTimeWorkRequest.Builder =
            OneTimeWorkRequest.Builder(MusicDownloadWorker::class.java)

        // If the app's expedited quota is used up, the request still runs as ordinary work instead
        // of being dropped.
        builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST) // make task work immediately
        builder.setInputData(
            // pass the music item id to the worker
            inputData = workDataOf(
                "KEY_MUSIC_ITEM_ID_EXTRA" to id.value,
            ),
        )

        val workRequest: OneTimeWorkRequest = builder.build()

        workManager.enqueueUniqueWork(
            name,
            ExistingWorkPolicy.KEEP,
            workRequest,
        )
    }
}
