/*
 * Fetches the banner for the given key through the auth repository and returns the result.
 */
package app.main

class FetchBannerJob(
    private val authSessionManager: AuthSessionManager,
    private val key: String,
) {
    suspend fun run() = authSessionManager.authRepository.fetchBanner(key)
}
