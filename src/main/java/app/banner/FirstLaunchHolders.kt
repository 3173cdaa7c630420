package app.banner

import app.flow.network.FirstLaunchDependencies
import app.main.AppInitializer
import app.tutorial2.FirstLaunchUseCase

// The first-launch holders showPlacementBanner reads: the view model's dispatchers with the
// first-launch marker of its gdpr interactor (AppInitializer, as WebViewEventCollector casts it).
val BannerViewModel.firstLaunchDependencies: FirstLaunchDependencies
    get() = FirstLaunchDependencies(dispatchers, (gdprInteractor as AppInitializer).firstLaunchRepository)

val BannerViewModel.firstLaunchUseCase: FirstLaunchUseCase
    get() = FirstLaunchUseCase(dispatchers, (gdprInteractor as AppInitializer).firstLaunchRepository)
