package app.music

import kotlinx.coroutines.CoroutineScope

internal class SecondaryFlowCollectLambda(
    private val viewModel: MusicDetailViewModel,
) {
    /** Collects proof events and forwards them to [UiEventCollector]. Never returns. */
    suspend fun run(scope: CoroutineScope) {
        // Kind 1 selects the proof branch of UiEventCollector.
        viewModel.proofInteractor.proofEventsReadOnly.collect(
            UiEventCollector(viewModel, 1)
        )
    }
}
