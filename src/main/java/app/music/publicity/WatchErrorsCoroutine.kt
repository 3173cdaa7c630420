package app.music.publicity

import explore.MultiCollector
import kotlinx.coroutines.CoroutineScope

internal class WatchErrorsCoroutine(private val viewModel: MusicPublicityViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Forwards player events to MultiCollector kind 11 for as long as the stream emits.
        viewModel.playerViewModel.events.collect(MultiCollector(viewModel, 11))
    }
}
