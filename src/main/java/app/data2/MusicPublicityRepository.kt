package app.data2

/** Makes a track public or private, on the server and then in the stored row. */
interface MusicPublicityRepository {
    suspend fun fetchMusic(query: String, forceRefresh: Boolean): Result<Unit>
}
