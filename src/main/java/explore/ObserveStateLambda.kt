package explore

import domain.ContentFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class ObserveStateLambda(val viewModel: ExploreViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(viewModel) {
        // combine waits for both flows to emit once. After that, every player-state change
        // re-emits the current items, and the state value itself is discarded.
        combine(
            exploreInteractor.observe(ContentFilter.NEW),
            playerInteractor.playerState,
        ) { items, _ ->
            items
        }.collect(MultiCollector(this, 0))
    }
}
