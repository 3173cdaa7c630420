package app.audio

import app.di5.ActivityHolder
import app.di5.LoggerProvider
import app.manager.RateReviewService
import app.beltara.di.SwitchedLambda
import app.fs.checked.DismissCallback
import com.bumptech.glide.d_2

class RateReviewLauncher(
    private val activityProvider: LoggerProvider
) : RateReviewService {

    override fun requestRateReview(
        onSystemRateReviewShown: SwitchedLambda,
        onSystemRateReviewClosed: DismissCallback
    ) {
        // Requires an ActivityHolder; with no current activity, neither callback runs.
        val activity = (activityProvider as ActivityHolder).activity
        if (activity != null) {
            d_2.Q(
                activity,
                { onSystemRateReviewShown() },
                { onSystemRateReviewClosed() }
            )
        }
    }
}
