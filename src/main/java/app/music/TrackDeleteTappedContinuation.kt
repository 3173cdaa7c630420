/*
 * Sends the delete-tap analytics event for the track menu, with the track's description and lyrics
 * fill types, style and generation mode as its properties. It reloads the item by its request id
 * instead of reading the screen's state. When that load returns null, no event is sent.
 */
package app.music

import analytics.AnalyticsEventBuilder as AnalyticsEvent
import app.analytics.events.SettingsEvents as AnalyticsEventsTracker
import app.analytics.events.SettingsEvents.Companion.toOrderName
import app.analytics.events.SettingsEvents.Companion.toThemeName
import app.main.getNullableValueText
import app.main.toFillType as mapInputFillType
import app.main.toGenerationMode as mapGenerationMode
import app.main.toMusicStyle as mapMusicStyle

internal suspend fun MusicDetailViewModel.trackDeleteTappedContinuation() {
    val musicItem = musicInteractor.loadStatusByKey(musicRequestId) ?: return
    val descriptionType = musicItem.descInputFillType.mapInputFillType()
    val lyricsType = musicItem.lyricsInputFillType.mapInputFillType()
    val musicStyle = musicItem.style.mapMusicStyle()
    val mode = musicItem.generationMode.mapGenerationMode()
    val tracker = eventsTracker as AnalyticsEventsTracker
    val descriptionTypeName = descriptionType.toOrderName()
    val lyricsTypeName = lyricsType.toOrderName()
    // With no mapped style the music_style property is still set, to null.
    val musicStyleName = musicStyle?.getNullableValueText()
    val modeName = mode.toThemeName()
    // The event is built and then filled property by property before it is tracked.
    val event = AnalyticsEvent("library_more_menu_delete_tapped")
    event.properties["description_type"] = descriptionTypeName
    event.properties["lyrics_type"] = lyricsTypeName
    event.properties["music_style"] = musicStyleName
    event.properties["mode"] = modeName
    tracker.tracker.track(event)
}
