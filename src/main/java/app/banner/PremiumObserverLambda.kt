package app.banner

internal class PremiumObserverLambda(private val viewModel: BannerViewModel) {
    suspend operator fun invoke() {
        // Suspends while premium states are emitted; each one reloads the current page.
        viewModel.premiumInteractor.premiumState.collect(PremiumStateCollector(viewModel))
    }
}
