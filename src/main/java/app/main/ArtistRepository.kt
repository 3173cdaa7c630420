package app.main

import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicRequestId

/** The stored tracks as the workers and screens are handed them (the music interactor). */
interface ArtistRepository {
    /** The stored track of this request, null when there is none. */
    suspend fun loadStatusByKey(requestId: MusicRequestId): MusicItem?
}
