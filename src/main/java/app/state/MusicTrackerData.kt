package app.state

import app.analytics.events.ExploreSource
import app.analytics.events.LaunchSource

/** What a library_track_launched event reports beside the track: how it was started and from where. */
data class MusicTrackerData(
    val source: ExploreSource,
    val placement: LaunchSource,
)
