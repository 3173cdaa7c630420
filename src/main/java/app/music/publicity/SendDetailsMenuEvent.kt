package app.music.publicity

import app.analytics.catalog.AnalyticsEvent
import app.analytics.events.AnalyticsTracker
import app.analytics.events.PlacementKind
import app.feedback.AlternateEffect
import app.flow.message.TextFactory
import app.flow.message.urlSource
import app.ui3.EventEffect
import app.ui3.EventPayload
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.resources.ResTextName

class SendDetailsMenuEvent(
    private val viewModel: MusicPublicityViewModel
) {
    suspend fun invokeSuspend() {
        val item = viewModel.musicItem ?: return
        // Exhaustive over Source, so a new source needs a matching placement here.
        val placement = when (item.source) {
            MusicItem.Source.LIBRARY -> PlacementKind.LIBRARY
            MusicItem.Source.EXPLORE -> PlacementKind.EXPLORE
        }
        // Throws ClassCastException if the tracker is not an AnalyticsTracker.
        val tracker = viewModel.playerEventsTracker as AnalyticsTracker
        // These names become the "placement" property values sent with the event.
        val placementName = when (placement) {
            PlacementKind.LIBRARY -> "library"
            PlacementKind.EXPLORE -> "explore"
        }
        val event = AnalyticsEvent("details_menu_tapped")
        event.properties["placement"] = placementName
        tracker.analytics.track(event)
        // Tracked before the effect is emitted; a missing style falls back to the localized "not
        // selected" text.
        viewModel.mutableEvents.value = EventEffect(
            AlternateEffect,
            EventPayload(
                state = urlSource(item.previewUrl),
                visualName = TextFactory(item.nameVisual),
                uiName = TextFactory(
                    item.style ?: viewModel.resourcesInteractor.getText(ResTextName.TEXT_NOT_SELECTED)
                ),
                desc = TextFactory(item.desc),
                lyrics = TextFactory(item.lyrics),
                generationMode = item.generationMode
            )
        )
    }
}
