package app.music.publicity

import collectors.EventCollector

internal class WatchErrorsCoroutine(private val viewModel: FullscreenPlayerViewModel) : suspend (Cb.G_2) -> Unit {
    override suspend fun invoke(scope: Cb.G_2) {
        // Forwards player events to EventCollector for as long as the stream emits.
        viewModel.playerInteractor.events.a.collect(EventCollector(viewModel, 11))
    }
}
