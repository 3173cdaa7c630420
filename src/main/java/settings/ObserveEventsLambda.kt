package settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Mirrors the interactor's flag into the view model's own state.
class ObserveEventsLambda(private val viewModel: SettingsViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // collectLatest cancels an unfinished emit when a newer flag arrives, so only the latest
        // value is certain to land.
        viewModel.contentDataInteractor
            .isBannerVisibleFlow
            .collectLatest(ToggleUpdateLambda(viewModel))
    }
}
