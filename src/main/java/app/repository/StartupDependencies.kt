/*
 * Bundles the config-fetch sources and stores with a loading flag that starts false and is set
 * true when the fetch ends.
 */
package app.repository

import app.data.BannerRepository
import app.data.FtpConfigRepository
import app.data.RateReviewRepository
import app.platform.ScopesProvider2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Groups the "config fetch" dependencies and the loading state they report to.
 */
class StartupDependencies(
  val scopesProvider: ScopesProvider2,
  val remoteDataSource: FtpConfigRepository,
  val bannerLocalDataStore: BannerRepository,
  val rateReviewsLocalDataSource: RateReviewRepository,
) {
  /**
   * Writable by anyone holding this object, such as the fetcher; readers should use
   * loadingStateFlow, the read-only view.
   */
  val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
  val loadingStateFlow = loadingState.asStateFlow()
}
