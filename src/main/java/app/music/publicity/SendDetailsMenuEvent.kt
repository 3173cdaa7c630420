/*
 * Tracks a details_menu_tapped event with the item's source as its placement, then publishes an
 * effect carrying the item's preview, names, style, description, lyrics and generation mode to the
 * share state.
 */
package app.music.publicity

import analytics.AnalyticsEventBuilder as AnalyticsEvent
import app.analytics.events.LaunchSource as PlacementKind
import app.analytics.events.TextEvents
import app.feedback.AlternateEffect
import app.flow.message.TextFactory
import app.ui3.EventEffect
import app.ui3.EventPayload
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.resources.ResTextName

class SendDetailsMenuEvent(
    private val viewModel: MusicPublicityViewModel
) {
    suspend fun invokeSuspend() {
        // Returns with no event and no state change when no item is loaded.
        val item = viewModel.musicItem ?: return
        // Both whens are exhaustive over their enums, so a new source or placement value must be
        // mapped here to compile.
        val placement = when (item.source) {
            MusicItem.Source.LIBRARY -> PlacementKind.LIBRARY
            MusicItem.Source.EXPLORE -> PlacementKind.EXPLORE
        }
        // Throws ClassCastException if the tracker is not a TextEvents.
        val tracker = viewModel.playerEventsTracker as TextEvents
        // For example, an EXPLORE item gives PlacementKind.EXPLORE and then the property value
        // explore.
        val placementName = when (placement) {
            PlacementKind.LIBRARY -> "library"
            PlacementKind.EXPLORE -> "explore"
        }
        val event = AnalyticsEvent("details_menu_tapped")
        event.properties["placement"] = placementName
        tracker.tracker.track(event)
        // Absent preview, description and lyrics reach TextFactory as null; an absent style is
        // replaced by the not-selected resource text.
        viewModel.mutableShareState.value = EventEffect(
            AlternateEffect,
            EventPayload(
                state = TextFactory.fromImageUrl(item.previewUrl?.value),
                visualName = TextFactory.fromString(item.nameVisual),
                uiName = TextFactory.fromString(
                    item.style?.value ?: viewModel.resourcesInteractor.getText(ResTextName.TEXT_NOT_SELECTED)
                ),
                desc = TextFactory.fromText(item.desc?.value),
                lyrics = TextFactory.fromText(item.lyrics?.value),
                generationMode = item.generationMode
            )
        )
    }
}
