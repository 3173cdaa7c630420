/*
 * Logs a notification_allowed analytics event, tagged with where the request came from. Then it
 * emits NoDialog, updates the title if allowed and marks the permission prompt as shown.
 */
package app.flow.profile

import analytics.AmplitudeEvent
import app.analytics.events.BottomSheetEvents
import app.analytics.events.BottomSheetSource as RemoteScreenType
import app.ui.main.NoAccess as NoAccessState

class NotificationAllowedTracker(
    private val viewModel: HomeViewModel
) {

    suspend fun run() {
        // A source is found only when the title state is NoAccess; any other state leaves it null.
        val source = (viewModel.titleState.value as? NoAccessState)?.source
        val remoteType = source?.let { HomeViewModel.mapScreenType(it) }
        val tracker = viewModel.trackerScreen as BottomSheetEvents
        // CREATE maps to "create" and COVER to "cover"; a null type sends the event without a
        // source param.
        val category = when (remoteType) {
            RemoteScreenType.CREATE -> "create"
            RemoteScreenType.COVER -> "cover"
            null -> null
        }
        val event = AmplitudeEvent("notification_allowed")
        if (category != null) {
            event.params["source"] = category
        }
        tracker.tracker.track(event)
        viewModel.readyState.emit(NoDialog)
        viewModel.updateTitleIfAllowed()
        viewModel.markNotificationPermissionAsShown()
    }
}
