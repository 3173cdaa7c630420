package app.music.publicity

import Cb.A
import androidx.lifecycle.viewModelScope
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicRequestId
import text.EmptyText
import text.toTextFactory
import app.ui.PlayCountUi

internal class MusicItemCollector(private val viewModel: FullscreenPlayerViewModel) : Fb.j_2<MusicItem> {
    override suspend fun emit(value: MusicItem) {
        viewModel.musicItem = value
        viewModel.lyricsState.value = value.lyrics?.value.toTextFactory()
        val playCount = value.playCount
        // A missing play count gives a false flag and empty text. A count of zero is still
        // formatted but also gets a false flag.
        viewModel.playCountState.value = if (playCount == null) {
            PlayCountUi(false, EmptyText)
        } else {
            PlayCountUi(
                playCount.value > 0,
                playCount.formatToK().toTextFactory(),
            )
        }
        // The previous share job is cancelled first, so only the latest item writes the share
        // state.
        viewModel.shareStateJob?.cancel()
        viewModel.shareStateJob = viewModel.viewModelScope.A(block = ResolveMusicCoroutine(viewModel, value))
        // Only non-cover library items depend on an active proof. Everything else is enabled.
        if (value.source != MusicItem.Source.LIBRARY || value.generationMode == MusicItem.GenerationMode.COVER) {
            viewModel.mutableDisabledState.value = false
            return
        }
        val hasActiveProof = viewModel.proofCreationInteractor.hasActiveProof(
            MusicRequestId(value.requestId.value),
        )
        viewModel.mutableDisabledState.value = !hasActiveProof
    }
}
