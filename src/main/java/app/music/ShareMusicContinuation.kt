/*
 * Fetches the track's share link and, on success, records a positive share result, opens the share
 * sheet and tells the review interactor the app was shared. On failure it records a negative
 * result, then shows the offline error or hands the error sheet a retry that reruns this same
 * function.
 */
package app.music

import androidx.lifecycle.viewModelScope
import app.analytics.events.SettingsEvents
import app.analytics.share.ShareResultEvent
import app.main.EventHub
import app.main.MusicCommonOptionsFetcher
import app.navigation.Navigator
import app.sharing.content.ShareTextContent
import app.sharing.launchShare
import kotlinx.coroutines.launch

internal suspend fun MusicDetailViewModel.shareMusicContinuation() {
    val result = (musicShareInteractor as MusicCommonOptionsFetcher).fetchOptions(musicRequestId.value)
    result.onSuccess { sharingUrl ->
        val url = sharingUrl.value
        (eventsTracker as SettingsEvents).tracker.track(
            ShareResultEvent(true)
        )
        // With no current activity the share sheet is skipped, but onAppShared still runs.
        val activity = (navigator as Navigator).activityProvider.getActivity()
        if (activity != null) {
            launchShare(activity, ShareTextContent(url))
        }
        rateReviewInteractor.onAppShared()
    }
    if (result.exceptionOrNull() != null) {

        (eventsTracker as SettingsEvents).tracker.track(
            ShareResultEvent(false)
        )
        if (!networkAvailable.isNetworkAvailable()) {
            errorsBottomSheetInteractor.runEvents()
        } else {
            (errorsBottomSheetInteractor as EventHub).emitAction {
                // The retry starts its own coroutine rather than replacing shareJob.
                viewModelScope.launch { shareMusicContinuation() }
                Unit
            }
        }
    }
}
