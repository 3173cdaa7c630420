/*
 * Reports tracks from their menu as library_track_reported events built with
 * AnalyticsEventBuilder, and maps fill types, generation modes and launch sources to names through
 * companion extensions.
 */
package app.analytics.events

import analytics.AnalyticsEventBuilder
import analytics2.Analytics

class SettingsEvents(val tracker: Analytics) : Dispatcher {

    /** A track reported from its menu, with where it was opened and how it was made. */
    fun trackReportedTrack(placement: LaunchSource, mode: GenerationMode) {
        val event = AnalyticsEventBuilder("library_track_reported")
        // Both properties are set before track is called; LIBRARY with COVER sends placement
        // library and mode cover.
        event.properties["placement"] = placement.toScopeName()
        event.properties["mode"] = mode.toThemeName()
        tracker.track(event)
    }

    companion object {
        /**
         * Lists each FillType with no else, so EMPTY maps to empty.
         */
        fun FillType.toOrderName(): String = when (this) {
            FillType.RANDOM -> "random"
            FillType.CUSTOM -> "custom"
            FillType.EMPTY -> "empty"
        }

        /**
         * All four GenerationMode values are listed with no else, so a new mode must get a name
         * here.
         */
        fun GenerationMode.toThemeName(): String = when (this) {
            GenerationMode.SIMPLE -> "simple"
            GenerationMode.CUSTOM -> "custom"
            GenerationMode.VOICE -> "voice"
            GenerationMode.COVER -> "cover"
        }

        fun LaunchSource.toScopeName(): String = when (this) {
            LaunchSource.LIBRARY -> "library"
            LaunchSource.EXPLORE -> "explore"
        }
    }
}
