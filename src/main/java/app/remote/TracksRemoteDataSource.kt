package app.remote

import java.util.ArrayList
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicPage

/**
 * The explore feed and the user's library as the server pages them.
 */
interface TracksRemoteDataSource {

    suspend fun loadExploreGenerated(page: Int, pageSize: Int, fromTimestampSeconds: Long?): Result<MusicPage>

    suspend fun loadExplorePlayCount(pageSize: Int): Result<ArrayList<MusicItem>>

    suspend fun loadUserLibrary(page: Int, pageSize: Int, fromTimestampSeconds: Long?, useCache: Boolean): Result<MusicPage>
}
