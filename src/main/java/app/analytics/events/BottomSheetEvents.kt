/*
 * Logs a bottom sheet result by turning the action and optional source into names and sending one
 * AmplitudeEvent through the tracker.
 */
package app.analytics.events

import analytics2.Analytics
import analytics.AmplitudeEvent

class BottomSheetEvents(val tracker: Analytics) : BottomSheetLogger {
    override fun logBottomSheetResult(result: BottomSheetAction, source: BottomSheetSource?) {
        val resultName = result.toName()
        // A null source stays null and is passed on as the event's third argument rather than
        // replaced; SHOWN with COVER gives bottomsheet_shown and cover.
        val sourceName = source?.toName()
        val event = AmplitudeEvent(3, resultName, sourceName)
        tracker.track(event)
    }

    companion object {
        fun BottomSheetAction.toName(): String = when (this) {
            BottomSheetAction.SHOWN -> "bottomsheet_shown"
            BottomSheetAction.TAPPED -> "give_access_tapped"
        }

        fun BottomSheetSource.toName(): String = when (this) {
            BottomSheetSource.CREATE -> "create"
            BottomSheetSource.COVER -> "cover"
        }
    }
}
