package app.music

import kotlinx.coroutines.CoroutineScope

/** Forwards download events to [UiEventCollector]. Never returns. */
internal class FlowCollectLambda(private val viewModel: MusicDetailViewModel) {
    suspend fun run(scope: CoroutineScope) {
        // Kind 0 selects the download branch of UiEventCollector.
        viewModel.downloadInteractor.downloadEventsFlow.collect(UiEventCollector(viewModel, 0))
    }
}
