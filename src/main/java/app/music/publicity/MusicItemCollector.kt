/*
 * Reacts to each current track. It stores the track on the view model, then publishes the lyrics
 * text and play-count UI. It restarts the share job for the new item and sets whether the action
 * is disabled. Only library items that are not covers and have no active proof for their request
 * id end up disabled.
 */
package app.music.publicity

import androidx.lifecycle.viewModelScope
import app.flow.message.EmptyText
import app.flow.message.TextFactory
import app.main.ProofInteractor
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.bridera.beltara.models.music.MusicItem
import app.ui.PlayCountUi

internal class MusicItemCollector(private val viewModel: MusicPublicityViewModel) : FlowCollector<MusicItem> {
    override suspend fun emit(value: MusicItem) {
        viewModel.musicItem = value
        viewModel.mutableSourceState.value = TextFactory.fromText(value.lyrics?.value)
        val playCount = value.playCount
        // A missing play count shows empty text. The flag is true only for counts above zero.
        viewModel.mutableLoadingState.value = if (playCount == null) {
            PlayCountUi(false, EmptyText)
        } else {
            PlayCountUi(
                playCount.value > 0,
                TextFactory.fromString(playCount.formatToK()),
            )
        }
        // The previous item's status collection suspends until cancelled, so it must be stopped
        // before the new one starts.
        viewModel.shareJob?.cancel()
        viewModel.shareJob = viewModel.viewModelScope.launch(block = ResolveMusicCoroutine(viewModel, value))
        // Items from outside the library, and covers, are always enabled and skip the proof
        // lookup.
        if (value.source != MusicItem.Source.LIBRARY || value.generationMode == MusicItem.GenerationMode.COVER) {
            viewModel.mutableDisabledState.value = false
            return
        }
        val hasActiveProof = (viewModel.proofCreationInteractor as ProofInteractor).hasActiveProof(
            value.requestId.value,
        )
        viewModel.mutableDisabledState.value = !hasActiveProof
    }
}
