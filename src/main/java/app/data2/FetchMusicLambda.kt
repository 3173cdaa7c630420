package app.data2

import app.database.AttributeChecker
import app.database.dao.BooleanUpdateTask

class FetchMusicLambda(
    private val repository: MusicRepositoryImpl,
    private val query: String,
    private val forceRefresh: Boolean
) {
    /**
     * query is sent as the music id and forceRefresh as the published flag.
     */
    suspend operator fun invoke(): Result<Unit> {
        val remoteResult = repository.musicCommonOptionsRepository.setMusicPublicity(
            musicId = query,
            published = forceRefresh
        )
        // The local flag is written only after the remote call succeeds, so a failed call leaves
        // the local value unchanged.
        if (remoteResult.isSuccess) {
            repository.musicRepository.musicLocalDataSource.run {
                AttributeChecker.execute(
                    dao.db,
                    BooleanUpdateTask(
                        musicItemDao = dao,
                        musicId = query,
                        isPublicValue = forceRefresh
                    )
                )
            }
        }
        return remoteResult
    }
}
