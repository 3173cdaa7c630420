package app.music.publicity

import app.analytics.events.TextKind
import org.bridera.beltara.models.resources.ResTextName

class LoadLyrics(
    private val viewModel: MusicPublicityViewModel,
    private val value: String
) {
    suspend fun invokeSuspend() {
        // Copies the text, then shows the toast. The lyrics kind is logged only after the
        // toast, so a failure skips it.
        viewModel.copyText.copy(value)
        val textName = viewModel.resourcesInteractor.getText(ResTextName.MUSIC_ITEM_LYRICS)
        viewModel.copyToClipboard(textName)
        viewModel.playerEventsTracker.logTextKind(TextKind.LYRICS)
    }
}
