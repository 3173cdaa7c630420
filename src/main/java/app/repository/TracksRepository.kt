/*
 * Pages the remote explore feed into an in-memory state flow, which the domain getters and
 * observeTracks read from. Calling loadTracks with page 0 clears the saved timestamp and replaces
 * the list. Later pages send the timestamp returned by the previous page and add their items to
 * the end.
 */
package app.repository

import app.remote.TracksRemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicPage
import org.bridera.beltara.models.music.MusicRequestId

class TracksRepository(private val tracksRemoteDataSource: TracksRemoteDataSource) : app.domain.TracksRepository{

    private var timestamp: Long? = null
    val musicItems = MutableStateFlow<List<MusicItem>>(emptyList())
    override suspend fun getTracks(): List<MusicItem> = musicItems.value
    override suspend fun getTrackByRequestId(requestId: MusicRequestId): MusicItem? = musicItems.value.find { it.requestId.equals(requestId) }
    /**
     * forceUpdate is not used, and every caller gets the same state flow.
     */
    override fun observeTracks(forceUpdate: Boolean): Flow<List<MusicItem>> = musicItems

    suspend fun loadTracks(
        page: Int,
        size: Int,
        filter: Long? = null,
        isUserFilter: Boolean
    ): Result<MusicPage> {
        if (page == 0) {
            this.timestamp = null
        }
        val result = tracksRemoteDataSource.loadExploreGenerated(page, size, this.timestamp)

        return if (result.isSuccess) {
            val newPage = result.getOrNull()
            if (newPage == null) {
                return Result.failure(Exception("results is empty"))
            }
            // The timestamp is saved so the next call can pass it to the remote source.
            this@TracksRepository.timestamp = newPage.timestamp
            val newItems = newPage.items
            if (page == 0) {
                musicItems.value = newItems
            } else {
                // This builds a new list, so the state flow emits it. For example, after 40 items,
                // a page of 20 makes the list 60 long.
                musicItems.value += newItems
            }
            Result.success(newPage)
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }
}

/** The explore feed of the newest tracks, as the managers name this repository. */
typealias ExploreNewRepository = TracksRepository
