package app.repository

import timber.log.Timber

/**
 * Only deals with fetching & persisting the FTP config.
 */
class FtpConfigFetcher(
  private val dependencies: StartupDependencies,
  private val configUrl: String,
) {
  /**
   * loadingState becomes true on success and on failure, so it means "fetch finished", not "config
   * available".
   */
  suspend fun fetch() {
    dependencies.remoteDataSource.fetchFtpConfig(configUrl).fold(
      onSuccess = { config ->
        Timber.i("ftpConfig fetched, config=$config")
        dependencies.bannerLocalDataStore.set(config.banners)
        dependencies.rateReviewsLocalDataSource.set(config.rateReviews)
        dependencies.loadingState.value = true
      },
      onFailure = {
        Timber.e("ftpConfig fetch failed")
        dependencies.loadingState.value = true
      },
    )
  }
}
