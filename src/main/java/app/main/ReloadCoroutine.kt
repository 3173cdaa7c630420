package app.main

import app.repository.MusicRepositoryImpl
import kotlinx.coroutines.coroutineScope
import org.bridera.beltara.models.music.MusicItem

/**
 * The library refresh that MusicLibraryCoordinator.restartObserving starts: every page of the user's
 * library is loaded, the stored tracks are brought in line with it, and the tracks that failed moderation
 * go through retryModerationFailed (MusicRequestLambda removes each from the server and the device).
 */
class ReloadCoroutine(private val owner: MusicLibraryCoordinator) {
    suspend fun invoke() {
        owner._busy.value = true
        try {
            val items = ArrayList<MusicItem>()
            var page = 0
            var cursor: Long? = null
            while (true) {
                val musicPage = owner.fetchMusicPageWithRetry(page, cursor).getOrNull() ?: return
                // Later pages are asked for with the first page's timestamp, so the listing stays the same.
                if (page == 0) cursor = musicPage.timestamp
                items += musicPage.items
                val total = musicPage.totalCount
                if (musicPage.items.isEmpty() || total == null || items.size >= total) break
                page++
            }
            (owner.musicLibraryRepository as MusicRepositoryImpl).deleteStaleItems(items)
            coroutineScope { owner.retryModerationFailed(this, items) }
        } finally {
            owner._busy.value = false
        }
    }
}
