/*
 * Sends one logout_result analytics event that carries the outcome string and a first-time flag
 * read from the profile prefs store.
 */
package app.profile

import app.analytics.events.LogoutResult
import analytics.AmplitudeEvent
import app.main.ProfilePrefsStore

class LogoutResultLogger(
    private val viewModel: ProfileViewModel,
    private val result: LogoutResult,
) {
    suspend fun run() {
        viewModel.eventsTracker.let { eventsTracker ->
            val loggedInAttificates =
                (viewModel.profilePrefsInteractor as ProfilePrefsStore).profilePrefsRepository.readProfileValue()
            // A stored value of 0 or 1 gives yes and 2 or more gives no, so a value of 3 yields
            // no.
            val isFirstTime = if (loggedInAttificates <= 1) "yes" else "no"
            val resultString =
                when (result) {
                    LogoutResult.LOGOUT_MADE -> "logout_made"
                    LogoutResult.SCREEN_CLOSED -> "screen_closed"
                }
            val withParams = AmplitudeEvent("logout_result")
            withParams.params.put("result", resultString)
            withParams.params.put("is_first_time", isFirstTime)
            eventsTracker.tracker.track(withParams)
        }
    }
}
