/*
 * Collects the NEW feed together with the player UI state, so each change in either one sends the
 * latest item list into the view model's pages through kind 0.
 */
package explore

import domain.MusicCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class ObserveStateLambda(val viewModel: ExploreViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(viewModel) {
        combine(
            exploreInteractor.observeFeed(MusicCategory.NEW),
            playerInteractor.uiState,
        ) { items, _ ->
            items
        }.collect(MultiCollector(this, 0))
    }
}
