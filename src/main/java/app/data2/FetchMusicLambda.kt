/*
 * Sets a music item's publicity on the remote side and, only when that succeeds, writes the same
 * flag into the local Room database. The remote Result is returned unchanged.
 */
package app.data2

import androidx.room.CoroutinesRoom
import app.database.dao.BooleanUpdateTask
import app.database.dao.MusicItemDao
import beltara.coroutines.MusicItemRepository

class FetchMusicLambda(
    private val repository: MusicRepositoryImpl,
    private val query: String,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke(): Result<Unit> {
        val remoteResult = repository.musicCommonOptionsRepository.setMusicPublicity(
            musicRemoteId = query,
            isPublic = forceRefresh
        )
        // If the remote call fails, the local write is skipped and the stored flag stays as it
        // was.
        if (remoteResult.isSuccess) {
            (repository.musicRepository.musicLocalDataSource as MusicItemRepository).run {
                val dao = dao as MusicItemDao
                // The true argument runs BooleanUpdateTask inside a Room transaction. An exception
                // thrown there propagates out of invoke rather than being folded into the returned
                // Result.
                CoroutinesRoom.execute(
                    dao.database,
                    true,
                    BooleanUpdateTask(
                        dao,
                        forceRefresh,
                        query
                    )
                )
            }
        }
        return remoteResult
    }
}
