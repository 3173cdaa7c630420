package app.music.publicity

import app.analytics.events.TextKind
import org.bridera.beltara.models.resources.ResTextName

class LoadDescription(
    private val viewModel: MusicPublicityViewModel,
    private val value: String
) {
    suspend fun invokeSuspend() {
        // Copies the text, then shows the toast. The text kind is logged only after the
        // toast, so a failure skips it.
        viewModel.copyText.copy(value)
        val textName = viewModel.resourcesInteractor.getText(ResTextName.MUSIC_ITEM_DESC)
        viewModel.copyToClipboard(textName)
        viewModel.playerEventsTracker.logTextKind(TextKind.DESCRIPTION)
    }
}
