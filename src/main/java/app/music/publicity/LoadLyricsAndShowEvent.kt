/*
 * Copies the lyrics, shows the copy toast with the lyrics resource text, then tracks the honorable
 * mention event instead of logging a text kind.
 */
package app.music.publicity

import app.analytics.common.CommonEvents
import app.analytics.events.TextEvents as AnalyticsTracker
import org.bridera.beltara.models.resources.ResTextName

class LoadLyricsAndShowEvent(
    private val viewModel: MusicPublicityViewModel,
    private val value: String
) {
    suspend fun invokeSuspend() {
        viewModel.copyText.copy(value)
        val textName = viewModel.resourcesInteractor.getText(ResTextName.MUSIC_ITEM_LYRICS)
        // The cast that follows throws ClassCastException when the tracker is not a TextEvents,
        // after copy and toast.
        viewModel.copyToClipboard(textName)
        (viewModel.playerEventsTracker as AnalyticsTracker).tracker.track(CommonEvents.honorableMentionToast)
    }
}
