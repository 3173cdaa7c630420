/*
 * Polls pending generation requests, then schedules a download work request for every stored music
 * item not marked as successfully downloaded.
 */
package app.main

import helpers.ThemeVariantHelper
import kotlinx.coroutines.CoroutineScope
import androidx.work.ExistingWorkPolicy
import org.bridera.beltara.models.music.MusicItem
import app.repository.MusicRepositoryImpl

internal class RetryFailedDownloadsCoroutine(private val owner: MusicGenerationManager) {

    suspend fun run(scope: CoroutineScope) {
        owner.pollPendingRequests()
        // Load all music items
        val musicItems: List<MusicItem> =
            (owner.musicLibraryRepository as MusicRepositoryImpl).musicLocalDataSource.getAllMusicItems()
        // Filter out successfully downloaded items, keeping all failed/pending items
        val failedItems = musicItems.filter { !it.isSuccessDownload }
        for (item in failedItems) {
            val requestId = item.requestId.value
            val scheduler = owner.workersProvider
            val uniqueWorkName = "DOWNLOAD_MUSIC_TRACK\\_$requestId"
            val request = ThemeVariantHelper.buildRequest(requestId)
            val workManager = scheduler.workManager
            // The work name is built from the request id and the policy is KEEP. If unfinished
            // work is already queued for that item, it is left alone and the new request is
            // dropped, so reruns add no duplicates.
            workManager.beginUniqueWork(uniqueWorkName, ExistingWorkPolicy.KEEP, listOf(request)).enqueue()
        }
    }
}
