package app.state

import analytics.AmplitudeEvent
import analytics2.Analytics
import app.analytics.events.ExploreSource
import app.analytics.events.LaunchSource
import app.platform.ScopesProvider
import org.bridera.beltara.models.music.MusicItem

/**
 * Tracks each track the player starts. The tree names no such event: track_played and its keys are
 * this build's own.
 */
class MusicTracker(val scopesProvider: ScopesProvider, val tracker: Analytics) : SecureStorage {

    fun trackPlayback(musicItem: MusicItem, source: ExploreSource, launchSource: LaunchSource) {
        tracker.track(AmplitudeEvent("track_played").apply {
            params.put("source", source.name.lowercase())
            params.put("launch_source", launchSource.name.lowercase())
            params.put("mode", musicItem.generationMode.name.lowercase())
        })
    }
}
