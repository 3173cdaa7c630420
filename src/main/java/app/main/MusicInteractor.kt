package app.main

import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicRequestId

/** The music library as the profile screen reaches it (MusicLibraryCoordinator). */
interface MusicInteractor {
    /** Reloads the library from the server, in the library's own scope. */
    fun restartObserving()

    suspend fun loadStatusByKey(requestId: MusicRequestId): MusicItem?
}
