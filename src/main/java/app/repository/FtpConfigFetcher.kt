/*
 * Fetches the FTP config for a version, stores its banners and rate-review settings, and marks the
 * shared loading flag done on success or failure.
 */
package app.repository

import timber.log.Timber

/**
 * Only deals with fetching & persisting the FTP config.
 */
class FtpConfigFetcher(
  val dependencies: StartupDependencies,
) {
  suspend fun runFtpConfigTask(version: String) {
    // On failure nothing is stored; only the loading flag changes.
    dependencies.remoteDataSource.fetchFtpConfig(version).fold(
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
