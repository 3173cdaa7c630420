/*
 * Sends one analytics event named delete_my_account_result whose result parameter is a fixed
 * string for each outcome.
 */
package app.profile

import app.analytics.events.DeleteAccountResult
import analytics.AmplitudeEvent

class DeleteAccountResultLogger(
    private val viewModel: ProfileViewModel,
    private val result: DeleteAccountResult,
) {
    suspend fun run() {
        viewModel.eventsTracker.let { eventsTracker ->
            val resultString =
                when (result) {
                    DeleteAccountResult.ACCOUNT_DELETED -> "account_deleted"
                    DeleteAccountResult.SCREEN_CLOSED -> "screen_closed"
                }
            val withParams = AmplitudeEvent("delete_my_account_result")
            withParams.params.put("result", resultString)
            eventsTracker.tracker.track(withParams)
        }
    }
}
