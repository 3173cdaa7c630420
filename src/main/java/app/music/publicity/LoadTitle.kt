package app.music.publicity

import app.analytics.events.TextKind
import org.bridera.beltara.models.resources.ResTextName

class LoadTitle(
    private val viewModel: MusicPublicityViewModel,
    private val value: String
) {
    suspend fun invokeSuspend() {
        // Sets the user before loading. The title kind is logged only after loadText returns, so a
        // failure skips it.
        viewModel.authManager.setUser(value)
        val textName = viewModel.resourcesInteractor.getText(ResTextName.MUSIC_ITEM_TITLE)
        viewModel.loadText(textName)
        viewModel.playerEventsTracker.logTextKind(textKind = TextKind.TITLE)
    }
}
