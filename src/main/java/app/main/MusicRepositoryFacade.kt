package app.main

import app.flow.network.NetworkAvailabilityChecker
import app.repository.ExploreNewRepository
import app.repository.ExplorePopularRepository
import app.repository.MusicFileRepository
import app.domain.MusicOpenSource
import app.domain.MusicOpenType
import domain.MusicCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicPage
import org.bridera.beltara.models.music.MusicRequestId

/**
 * The explore interactor: the popular feed (play count, ExplorePopularRepository) and the paged
 * new feed (generation time, ExploreNewRepository). The popular feed is one page of the top tracks.
 * (The pending Koin definition app/di8 DefinitionDispatcher case 10 names eleven other types.)
 */
class MusicRepositoryFacade(
    val explorePopularRepository: ExplorePopularRepository,
    val exploreNewRepository: ExploreNewRepository,
    private val musicFileRepository: MusicFileRepository,
    private val networkAvailable: NetworkAvailabilityChecker,
) : ExploreInteractor {

    override val latestResultFlow = MutableStateFlow<Result<Unit>?>(null)

    private val newPages = MutableStateFlow<List<MusicPage>>(emptyList())

    override fun observeFeed(category: MusicCategory): Flow<List<MusicPage>> = when (category) {
        MusicCategory.POPULAR -> explorePopularRepository.observeTracks(false).map { listOf(MusicPage(0, it, it.size, null)) }
        MusicCategory.NEW -> newPages
    }

    override fun observeMusic(): Flow<List<MusicPage>> = observeFeed(MusicCategory.NEW)

    // The first page starts the pages over, as the repository starts its items over.
    override suspend fun loadPage(page: Int, size: Int): Result<MusicPage> =
        exploreNewRepository.loadTracks(page, size, isUserFilter = false).onSuccess { loaded ->
            newPages.update { if (page == 0) listOf(loaded) else it + loaded }
        }

    override suspend fun refreshPopularIfOnline() {
        if (networkAvailable.isNetworkAvailable()) {
            latestResultFlow.value = explorePopularRepository.refreshTracks()
        }
    }

    override suspend fun fetchByCategory(categoryId: MusicCategory, requestId: MusicRequestId): MusicItem? = when (categoryId) {
        MusicCategory.POPULAR -> explorePopularRepository.getTrackByRequestId(requestId)
        MusicCategory.NEW -> exploreNewRepository.getTrackByRequestId(requestId)
    }

    /**
     * Loads the feed [contentId] again from its first page when it does not hold the track
     * [requestId] yet: the popular feed is refreshed (when online), the new feed's first page is
     * loaded, which starts its pages over.
     */
    override suspend fun loadByContinuation(contentId: String, requestId: String) {
        val category = MusicCategory.valueOf(contentId)
        if (fetchByCategory(category, MusicRequestId(requestId)) != null) return
        when (category) {
            MusicCategory.POPULAR -> refreshPopularIfOnline()
            MusicCategory.NEW -> loadPage(0, 20)
        }
    }

    /** An explore track's details: the popular feed's, else the new feed's loaded one; null if neither holds it. */
    suspend fun getMusicItemDetails(id: MusicRequestId): MusicItem? {
        val popular = explorePopularRepository.getTrackByRequestId(id)
        return flow { MusicItemLookupCoroutine(this@MusicRepositoryFacade, id).run(this, popular) }.first()
    }

    /** Reports the explore track [id] to the server (the track menu's report). */
    suspend fun fetchCommonOptions(id: MusicRequestId): Result<Unit> = musicFileRepository.fetchCommonMusic(id.value)

    /** Where and how the last track menu was opened; null until one is. */
    val openedFrom = MutableStateFlow<Pair<MusicOpenSource, MusicOpenType>?>(null)

    override suspend fun onMusicOpened(source: MusicOpenSource, type: MusicOpenType) {
        openedFrom.value = source to type
    }
}
