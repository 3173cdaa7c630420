package app.main

import app.domain.MusicOpenSource
import app.domain.MusicOpenType
import domain.MusicCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicPage
import org.bridera.beltara.models.music.MusicRequestId

/**
 * The explore feed as its view models use it (HomeViewModel and its loaders, ExploreViewModel2):
 * the popular and the new feed as pages, the next page of the new feed, the popular refresh and
 * its latest result. MusicRepositoryFacade implements it.
 */
interface ExploreInteractor {
    /** A track's menu was opened from [source] in the way [type]. */
    suspend fun onMusicOpened(source: MusicOpenSource, type: MusicOpenType)

    /** The result of the latest popular refresh; null until one has run (or after a reset). */
    val latestResultFlow: MutableStateFlow<Result<Unit>?>

    fun observeFeed(category: MusicCategory): Flow<List<MusicPage>>

    /** The pages of the new feed loaded so far. */
    fun observeMusic(): Flow<List<MusicPage>>

    /** Loads page [page] (from 0) of the new feed, [size] items a page. */
    suspend fun loadPage(page: Int, size: Int): Result<MusicPage>

    /** Reloads the popular feed when the network is available. */
    suspend fun refreshPopularIfOnline()

    /** The track [requestId] as the [categoryId] feed holds it; null if that feed has not loaded it. */
    suspend fun fetchByCategory(categoryId: MusicCategory, requestId: MusicRequestId): MusicItem?

    /** Has the feed [contentId] (a MusicCategory name) hold the track [requestId], so that fetchByCategory finds it. */
    suspend fun loadByContinuation(contentId: String, requestId: String)
}
