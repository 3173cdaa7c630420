package app.cache

import app.domain.TracksRepository
import app.main.MainRepository
import kotlinx.coroutines.flow.Flow
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicRequestId

/**
 * The player's strategy for an explore list (popular or new): the tracks the repository holds in
 * memory. A counted play changes nothing here: the list is the server's and is loaded again.
 */
class CacheBuilder(private val repository: TracksRepository) : MainRepository {

    override suspend fun loadItem(requestId: MusicRequestId): MusicItem? = repository.getTrackByRequestId(requestId)

    override suspend fun fetchPreferences(): List<MusicItem> = repository.getTracks()

    override suspend fun clear(id: String) = Unit

    override fun observeState(): Flow<List<MusicItem>> = repository.observeTracks(false)
}
