package app.music.publicity

import Fb.i
import domain.ScreenActionContinuation
import org.bridera.beltara.models.music.MusicItem

internal class RequestPlayCoroutine(
    private val viewModel: FullscreenPlayerViewModel,
    private val item: MusicItem,
    private val forced: Boolean,
) : suspend (Cb.G_2) -> Unit {
    override suspend fun invoke(scope: Cb.G_2) {
        // The profile gate is attached to the source first. Only then is the loading state set to
        // REQUESTED.
        viewModel.playerViewModel.source.i(
            ProfileGateCoroutine(viewModel, item, forced),
        )
        viewModel.playerViewModel.mutableLoadingState.value = ScreenActionContinuation.REQUESTED
    }
}
