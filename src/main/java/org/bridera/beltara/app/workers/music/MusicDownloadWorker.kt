/*
 * Runs one download step for a music item whose request id comes from the input data. It looks up
 * the stored status through the repository and stops early if there is nothing stored or the
 * tracks are already downloaded. Otherwise it syncs the item, and if that fails it enqueues the
 * work request built by createMusicTrackWorkRequest for the same id before reporting failure.
 */
package org.bridera.beltara.app.workers.music

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.di5.WorkManagerHolder
import app.main.MusicGenerationInteractor
import app.main.ArtistRepository
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicRequestId
import app.compose.text.createMusicTrackWorkRequest

class MusicDownloadWorker(appContext: Context, params: WorkerParameters, private val workersProvider: WorkManagerHolder, private val musicGenerationInteractor: MusicGenerationInteractor, private val musicInteractor: ArtistRepository) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A missing id is a hard failure, and WorkManager does not retry a Result.failure().
        val tagGUID = MusicRequestId(inputData.getString("KEY_MUSIC_ITEM_ID_EXTRA") ?: return Result.failure())

        // An unknown id counts as success, so nothing further is scheduled for it.
        val axis = musicInteractor.loadStatusByKey(tagGUID) ?: return Result.success()

        if (axis.status == MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY) {
            return Result.success()
        }

        val result = musicGenerationInteractor.syncMusicItem(tagGUID)
        if (result.isFailure) {
            // The follow-up request is queued before this run returns failure, so the failure does
            // not end work for the item.
            val musicCustomModeRequest = createMusicTrackWorkRequest(tagGUID.value, true)
            workersProvider.workManager.enqueue(
                listOf(musicCustomModeRequest)
            )
            return Result.failure()
        }

        return Result.success()
    }
}
