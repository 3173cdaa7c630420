/*
 * Collects premiumState for as long as the calling coroutine runs and hands each value to
 * PremiumStateCollector.
 */
package app.banner

import app.main.PremiumStatusChecker

internal class PremiumObserverLambda(private val viewModel: BannerViewModel) {
    suspend operator fun invoke() {
        (viewModel.premiumInteractor as PremiumStatusChecker).premiumState.collect(PremiumStateCollector(viewModel))
    }
}
