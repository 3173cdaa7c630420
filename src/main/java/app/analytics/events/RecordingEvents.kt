/*
 * Logs a stopped recording as a recording_stopped event whose source parameter names what launched
 * it.
 */
package app.analytics.events

import analytics2.Analytics
import app.analytics.AnalyticsEvent2

class RecordingEvents(val analytics: Analytics) : EventsTracker {
    override fun logRecordingStopped(launchSource: RecordingSource) {
        val sourceName = toLaunchSourceName(launchSource)
        val event = AnalyticsEvent2("recording_stopped")
        event.params["source"] = sourceName
        analytics.track(event)
    }

    companion object {
        /**
         * VOICE_MODE becomes voice_mode here, while RecordStartEvents sends voice for its own
         * voice mode source.
         */
        fun toLaunchSourceName(source: RecordingSource): String = when (source) {
            RecordingSource.VOICE_MODE -> "voice_mode"
            RecordingSource.COVER -> "cover"
        }
    }
}
