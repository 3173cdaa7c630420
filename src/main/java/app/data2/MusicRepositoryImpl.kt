package app.data2

import app.di5.DispatchersProvider
import app.repository.MusicFileRepository
import kotlinx.coroutines.withContext

class MusicRepositoryImpl(
    val dispatchersProvider: DispatchersProvider,
    val musicCommonOptionsRepository: MusicFileRepository,
    val musicRepository: app.repository.MusicRepositoryImpl
) : MusicPublicityRepository {

    /**
     * The remote call and the local write both run on dispatchersProvider.io, not on the
     * caller's context.
     */
    override suspend fun fetchMusic(
        query: String,
        forceRefresh: Boolean
    ): Result<Unit> = withContext(dispatchersProvider.io) {
        FetchMusicLambda(
            repository = this@MusicRepositoryImpl,
            query = query,
            forceRefresh = forceRefresh
        )()
    }

}
