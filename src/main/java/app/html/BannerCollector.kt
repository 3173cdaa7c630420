/*
 * On each enabled loading state, starts a 20-second onboarding timer if no access token exists,
 * then resolves the downloaded banner and sets the loading state.
 */
package app.html

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

internal class BannerCollector(
    private val banner: BannerUrlResolver
) {
    suspend fun run(scope: CoroutineScope) {
        // collectLatest cancels an older, unfinished pass when a new value arrives.
        banner.ftpConfigRepository.loadingStateFlow.collectLatest { enabled ->
            if (!enabled) return@collectLatest

            // Only the first token value is read, not later changes.
            val accessToken = banner.analyticsInteractor.observeAccessToken().first()
            if (accessToken == null && banner.onboardingJob?.isActive != true) {
                Timber.d("[GarmeLix] onboarding timeout started")
                // Launched in the provider's scope, so later flow values don't cancel the timer.
                banner.onboardingJob = banner.scopesProvider.scope().launch {
                    // Stop waiting once the onboarding timeout has elapsed
                    delay(20_000)
                    if (!isActive) return@launch
                    banner.downloadState.value = true
                    banner.onboardingJob?.cancel()
                }
            }
            banner.resolveDownloadedBanner()
            banner.loadingState.value = true
        }
    }
}
