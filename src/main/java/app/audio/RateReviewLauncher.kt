/*
 * Shows the Google Play in-app review flow from the current activity. The provider must be an
 * ActivityHolder, and when no activity is available nothing happens and neither callback is
 * invoked.
 */
package app.audio

import app.di5.ActivityHolder
import app.di5.LoggerProvider
import app.manager.RateReviewService
import app.review.launchGooglePlayRateReview

class RateReviewLauncher(
    private val activityProvider: LoggerProvider
) : RateReviewService {

    override fun requestRateReview(
        onSystemRateReviewShown: () -> Unit,
        onSystemRateReviewClosed: () -> Unit
    ) {
        val activity = (activityProvider as ActivityHolder).getActivity()
        if (activity != null) {
            launchGooglePlayRateReview(
                activity,
                { onSystemRateReviewShown() },
                { onSystemRateReviewClosed() }
            )
        }
    }
}
