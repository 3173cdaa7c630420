package app.state

import kotlinx.coroutines.flow.Flow

/** Analytics user properties: BannerUrlResolver tracks banner events through it and reads the access token. */
interface AnalyticUserPropertiesInteractor {
    suspend fun track(event: String)

    fun observeAccessToken(): Flow<String?>
}
