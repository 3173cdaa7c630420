/*
 * Sends an error as one AmplitudeEvent through the given tracker, with the event's category string
 * chosen by the theme variant it came from.
 */
package analytics2

import analytics.AmplitudeEvent

class ErrorReporter(val tracker: Analytics) {
    fun reportError(errorDetails: String, source: ThemeVariant) {
        // Used as an expression with no else, this when must cover every ThemeVariant, so a new
        // variant needs its own category here.
        val category = when (source) {
            ThemeVariant.CREATE_EVENT -> {
                "create_track"
            }
            ThemeVariant.RECEIVE_EVENT -> {
                "receive_track"
            }
        }
        tracker.track(
            AmplitudeEvent(
                11,
                errorDetails,
                category,
            )
        )
    }
}
