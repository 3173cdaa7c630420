/*
 * Maps each emitted track onto the view model's screen state, showing the track's request only
 * when all four checks on the track, its proof and the player pass; otherwise the screen shows no
 * request.
 */
package app.player

import app.main.ProofInteractor
import app.player2.NoVisibleRequest
import app.player2.VisibleRequest
import kotlinx.coroutines.flow.FlowCollector
import org.bridera.beltara.models.music.MusicItem

class MusicItemCollector(private val viewModel: PlayerViewModel) : FlowCollector<MusicItem?> {
    override suspend fun emit(item: MusicItem?) {
        // A null emission leaves the screen state unchanged.
        item ?: return
        val isVisible = item.source == MusicItem.Source.LIBRARY
                && !item.isCover
                && !(viewModel.proofCreationInteractor as ProofInteractor).hasActiveProof(item.requestId.value)
                && viewModel._playerState.value.isEnabled
        viewModel._screenState.value = if (isVisible) {
            VisibleRequest(item.requestId)
        } else {
            NoVisibleRequest
        }
    }
}
