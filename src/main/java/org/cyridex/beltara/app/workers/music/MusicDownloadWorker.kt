/*
 * Background worker for one track. It reads the track and request ids from its input data, checks
 * the stored item and otherwise waits for generation through MusicGenerationInteractor. A missing
 * input fails the work, and a missing or already downloaded item succeeds without doing anything.
 * A failed wait asks WorkersProvider to schedule a retry with isFailedStatus set before the worker
 * reports failure.
 */
package org.cyridex.beltara.app.workers.music

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Result
import androidx.work.WorkerParameters
import interactors.MusicGenerationInteractor
import interactors.MusicInteractor
import org.cyridex.beltara.models.music.MusicId
import org.cyridex.beltara.models.music.MusicItem
import org.cyridex.beltara.models.music.MusicRequestId
import providers.WorkersProvider

class MusicDownloadWorker(
    appContext: Context,
    params: WorkerParameters,
    private val workersProvider: WorkersProvider,
    private val musicGenerationInteractor: MusicGenerationInteractor,
    private val musicInteractor: MusicInteractor,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val musicId = inputData.getLong("KEY_MUSIC_ITEM_ID_EXTRA", -1).takeIf { it != -1L }
            ?: return Result.failure()
        val requestId = inputData.getString("KEY_MUSIC_ITEM_REQUEST_ID_EXTRA")
            ?.let(::MusicRequestId)
            ?: return Result.failure()

        val musicIdModel = MusicId(musicId)

        // A null item counts as success, so no retry follows for an id the interactor cannot find.
        val musicItem = musicInteractor.getMusicItem(musicIdModel) ?: return Result.success()
        if (musicItem.status == MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY) {
            return Result.success()
        }

        val generationResult = musicGenerationInteractor.waitForGeneration(musicIdModel, requestId)
        return if (generationResult.isSuccess) {
            Result.success()
        } else {
            workersProvider.scheduleRetry(
                musicRequestId = requestId,
                musicId = musicIdModel,
                isFailedStatus = true,
            )
            Result.failure()
        }
    }
}
