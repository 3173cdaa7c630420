package app.domain

import kotlinx.coroutines.flow.Flow
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicRequestId

/** A list of tracks loaded from the server and kept in memory: the explore feed's new and popular tracks. */
interface TracksRepository {
    fun observeTracks(forceUpdate: Boolean): Flow<List<MusicItem>>

    suspend fun getTracks(): List<MusicItem>

    suspend fun getTrackByRequestId(requestId: MusicRequestId): MusicItem?
}
