package app.analytics.events

import analytics.AmplitudeEvent
import analytics2.Analytics
import app.profile.ProfileChangeEvent
import app.profile.ProfileEventType

/**
 * The profile screen's events tracker: the result loggers send through its tracker, and log sends
 * the profile's own events.
 */
class ProfileEvents(val tracker: Analytics) : ProfileLogger {
    /** The tree names no such event: profile_result and its values are this build's own. */
    fun log(event: ProfileEventType) {
        val result = when (event) {
            ProfileChangeEvent.CHANGES_MADE -> "changes_made"
        }
        val withParams = AmplitudeEvent("profile_result")
        withParams.params.put("result", result)
        tracker.track(withParams)
    }
}
