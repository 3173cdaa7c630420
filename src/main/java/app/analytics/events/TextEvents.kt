/*
 * Logs a text kind as an AmplitudeEvent built from its name and the number 9.
 */
package app.analytics.events

import analytics2.Analytics
import analytics.AmplitudeEvent

class TextEvents(val tracker: Analytics) : TextLogger {
    override fun logTextKind(type: TextKind) {
        // Each TextKind is listed with no else; LYRICS gives lyrics.
        val typeName = when (type) {
            TextKind.TITLE -> "title"
            TextKind.DESCRIPTION -> "description"
            TextKind.LYRICS -> "lyrics"
        }
        val event = AmplitudeEvent(typeName, 9)
        tracker.track(event)
    }
}
