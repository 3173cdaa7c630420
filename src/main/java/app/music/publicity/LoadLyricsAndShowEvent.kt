package app.music.publicity

import app.analytics.common.CommonEvents
import app.analytics.events.AnalyticsTracker
import org.bridera.beltara.models.resources.ResTextName

class LoadLyricsAndShowEvent(
    private val viewModel: MusicPublicityViewModel,
    private val value: String
) {
    /**
     * Same steps as LoadLyrics, but tracks the honorable-mention toast event instead of a text
     * kind. The cast throws if the tracker is not an AnalyticsTracker.
     */
    suspend fun invokeSuspend() {
        viewModel.authManager.setUser(value)
        val textName = viewModel.resourcesInteractor.getText(ResTextName.MUSIC_ITEM_LYRICS)
        viewModel.loadText(textName)
        (viewModel.playerEventsTracker as AnalyticsTracker).analytics.track(CommonEvents.honorableMentionToast)
    }
}
