package app.main

import helpers.ThemeVariantHelper
import kotlinx.coroutines.CoroutineScope
import musiclocal.MusicLocalDataSource
import org.bridera.beltara.models.music.MusicItem
import beltara.coroutines.MusicItemRepository
import work.MusicWorkScheduler

internal class RetryFailedDownloadsCoroutine(private val owner: MusicGenerationManager) {

    suspend fun run(scope: CoroutineScope) {
        // prepare runs before the items are read.
        owner.prepare()
        // Load all music items
        val musicItems: List<MusicItem> =
            ((owner.musicLibraryRepository as MusicItemRepository).localSource as MusicLocalDataSource).getAllMusicItems()
        // Filter out successfully downloaded items, keeping all failed/pending items
        val failedItems = musicItems.filter { !it.isSuccessDownload() }
        // Each failed item is enqueued separately, and an empty list schedules nothing.
        for (item in failedItems) {
            val requestId = item.requestId.value
            val scheduler = owner.musicWorkScheduler as MusicWorkScheduler
            // The name is built from the request id, so each track gets its own unique work name.
            val uniqueWorkName = "DOWNLOAD_MUSIC_TRACK\\_$requestId"
            val request = ThemeVariantHelper.buildRequest(requestId)
            val workManager = scheduler.workManager
            z4.k(workManager as z4.p_2, uniqueWorkName, listOf(request)).H()
        }
    }
}
