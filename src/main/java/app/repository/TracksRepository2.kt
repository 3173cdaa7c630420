/*
 * Keeps the latest track list in a MutableStateFlow that starts empty and changes only when
 * refreshTracks succeeds. Readers observe that flow or read its current value. refreshTracks asks
 * the remote source with 40, returns its failure unchanged, treats a null success as a failure,
 * and otherwise replaces the whole list.
 */
package app.repository

import app.remote.TracksRemoteDataSource
import app.domain.TracksRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicRequestId

class TracksRepository2(val tracksRemoteDataSource: TracksRemoteDataSource) :
    TracksRepository {
    val tracksState = MutableStateFlow<List<MusicItem>>(emptyList())

    /**
     * forceUpdate is ignored; every call gets the same flow.
     */
    override fun observeTracks(forceUpdate: Boolean): Flow<List<MusicItem>> {
        return tracksState
    }

    override suspend fun getTracks(): List<MusicItem> {
        return tracksState.value
    }

    override suspend fun getTrackByRequestId(
        requestId: MusicRequestId,
    ): MusicItem? {
        // Returns the first match, or null when none matches, including before any refresh.
        return tracksState.value.firstOrNull { track ->
            track.requestId == requestId
        }
    }

    suspend fun refreshTracks(): Result<Unit> {
        val results = tracksRemoteDataSource.loadExplorePlayCount(40)
        if (results.isFailure) {
            return Result.failure(results.exceptionOrNull()!!)
        }
        val list = results.getOrNull() ?: return Result.failure(Exception(
            "results is empty"
        ))
        tracksState.value = list
        return Result.success(Unit)
    }
}

/** The explore feed of the most played tracks, as the managers name this repository. */
typealias ExplorePopularRepository = TracksRepository2
