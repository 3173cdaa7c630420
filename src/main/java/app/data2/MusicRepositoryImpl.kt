package app.data2

import kotlinx.coroutines.withContext

class MusicRepositoryImpl(
    val dispatchersProvider: ApplicationScope,
    val musicCommonOptionsRepository: MusicFileRepository,
    val musicRepository: MusicRepository
) : MusicPublicityRepository {

    /**
     * The remote call and the local write both run on dispatchersProvider.dispatchers, not on the
     * caller's context.
     */
    override suspend fun fetchMusic(
        query: String,
        forceRefresh: Boolean
    ): Result<Unit> = withContext(dispatchersProvider.dispatchers) {
        FetchMusicLambda(
            repository = this@MusicRepositoryImpl,
            query = query,
            forceRefresh = forceRefresh
        )()
    }

}
