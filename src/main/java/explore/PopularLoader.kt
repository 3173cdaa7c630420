package explore

import domain.MusicCategory
import kotlinx.coroutines.flow.combine

/**
 * Combines the popular feed with the player state and publishes
 * the result as pages.
 */
internal class PopularLoader(
    private val viewModel: HomeViewModel
) {

    suspend operator fun invoke() {
        val syncerFlow = viewModel.exploreInteractor.observeFeed(MusicCategory.POPULAR)
        val currentPlayerUiFlow = viewModel.playerInteractor.uiState
        // Collecting never completes on its own, so the calling coroutine stays busy until it is
        // cancelled.
        combine(syncerFlow, currentPlayerUiFlow) { feed, _ ->
            feed
        }.collect { viewModel.pages.value = it }
    }
}
