package app.music

import app.analytics.core.AnalyticsEvent
import app.analytics.events.AnalyticsEventsTracker
import app.analytics.mapping.mapGenerationMode
import app.analytics.mapping.mapInputFillType
import app.analytics.mapping.mapMusicStyle
import app.common.musicStyleName

internal suspend fun MusicDetailViewModel.trackDeleteTappedContinuation() {
    // No event is tracked when the item can no longer be loaded.
    val musicItem = musicInteractor.loadStatusByKey(musicRequestId) ?: return
    val descriptionType = mapInputFillType(musicItem.descInputFillType)
    val lyricsType = mapInputFillType(musicItem.lyricsInputFillType)
    val musicStyle = mapMusicStyle(musicItem.style)
    val mode = mapGenerationMode(musicItem.generationMode)
    // Throws ClassCastException if eventsTracker is any other Dispatcher.
    val tracker = eventsTracker as AnalyticsEventsTracker
    val descriptionTypeName = AnalyticsEventsTracker.inputFillTypeName(descriptionType)
    val lyricsTypeName = AnalyticsEventsTracker.inputFillTypeName(lyricsType)
    val musicStyleName = musicStyleName(musicStyle)
    val modeName = AnalyticsEventsTracker.modeName(mode)
    // These property keys and the event name are what the analytics side sees, so renaming them
    // changes the reported data.
    val event = AnalyticsEvent("library_more_menu_delete_tapped")
    event.properties["description_type"] = descriptionTypeName
    event.properties["lyrics_type"] = lyricsTypeName
    event.properties["music_style"] = musicStyleName
    event.properties["mode"] = modeName
    tracker.analytics.track(event)
}
