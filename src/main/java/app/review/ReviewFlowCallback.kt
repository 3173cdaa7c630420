/*
 * Requests an in-app review flow from Play and shows it when the request succeeds. The launcher
 * passes ReviewFlowCallback the activity behind a WeakReference, the two callbacks and the manager
 * as untyped fields, and onComplete casts them back. If the request succeeds and the activity is
 * still alive, it calls onShown, launches the flow and calls onClosed when the launch task
 * completes. If the request fails or the activity has been collected, neither callback runs.
 */
package app.review

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.lang.ref.WeakReference
import timber.log.Timber

/** Asks Play for a review flow and, once granted, shows it over [activity]. */
fun launchGooglePlayRateReview(activity: Activity, onShown: () -> Unit, onClosed: () -> Unit) {
    val manager = ReviewManagerFactory.create(activity)
    // The WeakReference keeps the pending request from holding the activity alive.
    manager.requestReviewFlow().addOnCompleteListener(ReviewFlowCallback(WeakReference(activity), onShown, manager, onClosed))
}

/**
 * The review request's listener: first the weak activity, second the shown callback, third the
 * ReviewManager, listener the closed callback.
 */
class ReviewFlowCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val listener: Any?,
) : OnCompleteListener<ReviewInfo> {

    /**
     * Every field is typed Any?, so these casts are unchecked, and a value of another type throws
     * ClassCastException at its cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onComplete(it: Task<ReviewInfo>) {
        Timber.d("launchGooglePlayRateReview() requestReviewFlow success=${it.isSuccessful}")
        if (it.isSuccessful) {
            val reviewInfo = it.result
            Timber.d("launchGooglePlayRateReview() reviewInfo=$reviewInfo")
            val activity = (first as WeakReference<*>).get() as Activity?
            if (activity != null) {
                Timber.d("launchGooglePlayRateReview() launchReviewFlow")
                (second as () -> Unit).invoke()
                (third as ReviewManager).launchReviewFlow(activity, reviewInfo).addOnCompleteListener {
                    // Runs when the launch task completes, whatever its outcome, so onClosed is
                    // called either way.
                    Timber.i("launchGooglePlayRateReview() launchReviewFlow complete")
                    (listener as () -> Unit).invoke()
                }
            }
        }
    }
}
