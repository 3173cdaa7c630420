/*
 * Logs the start of a recording, naming where the audio came from and what launched it, in one
 * AnalyticsEvent2.
 */
package app.analytics.events

import analytics2.Analytics
import app.analytics.AnalyticsEvent2

class RecordStartEvents(val tracker: Analytics) {
    fun logRecordStarted(source: RecordSourceKind, launchSource: RecordLaunchSource) {
        val sourceName = when (source) {
            RecordSourceKind.FILES -> "files"
            RecordSourceKind.RECORD -> "record"
        }
        val launchSourceName = when (launchSource) {
            RecordLaunchSource.VOICE_MODE -> "voice"
            RecordLaunchSource.COVER -> "cover"
        }
        // For FILES launched from VOICE_MODE, the event gets files and voice.
        val event = AnalyticsEvent2(14, sourceName, launchSourceName)
        tracker.track(event)
    }
}
