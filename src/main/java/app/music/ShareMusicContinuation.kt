package app.music

import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEventsTracker
import app.analytics.share.ShareResultEvent
import app.navigation.AppNavigator
import app.sharing.content.ShareTextContent
import app.sharing.launchShare
import kotlinx.coroutines.launch

internal suspend fun MusicDetailViewModel.shareMusicContinuation() {
    val result = musicShareInteractor.fetchOptions(musicRequestId)
    result.onSuccess { sharingUrl ->
        val url = sharingUrl.rawValue
        (eventsTracker as AnalyticsEventsTracker).analytics.track(
            ShareResultEvent(true)
        )
        val activity = (navigator as AppNavigator).activityHolder.currentActivity()
        // When no activity is current, the share sheet is skipped, but the share is still reported
        // to rate-review below.
        if (activity != null) {
            launchShare(activity, ShareTextContent(url))
        }
        rateReviewInteractor.onAppShared()
    }
    // Runs only when fetchOptions failed, so a result never takes both paths.
    if (result.exceptionOrNull() != null) {

        (eventsTracker as AnalyticsEventsTracker).analytics.track(
            ShareResultEvent(false)
        )
        if (!networkAvailable.isNetworkAvailable()) {
            errorsBottomSheetInteractor.showNoInternetToast()
        } else {
            errorsBottomSheetInteractor.showGenericErrorMessage {
                // Retry reruns the whole flow in viewModelScope, so it is cancelled with the
                // ViewModel.
                viewModelScope.launch { shareMusicContinuation() }
            }
        }
    }
}
