/*
 * Logs a consent form action as a consent_form_action event whose action_type parameter holds the
 * action's name.
 */
package app.analytics.events

import analytics2.Analytics
import analytics.AmplitudeEvent

class ConsentFormEvents(val tracker: Analytics) : ConsentFormLogger {
    override fun logConsentAction(actionType: ConsentAction) {
        val actionTypeName = actionType.toName()
        val event = AmplitudeEvent("consent_form_action")
        // The parameter is set before track is called, so AGREE is sent as agree.
        event.params["action_type"] = actionTypeName
        tracker.track(event)
    }

    companion object {
        fun ConsentAction.toName(): String = when (this) {
            ConsentAction.AGREE -> "agree"
            ConsentAction.CLOSE -> "close"
        }
    }
}
