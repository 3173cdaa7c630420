/*
 * Records in the release settings preferences that the rate-review prompt was launched, by writing
 * true under its flag key.
 */
package app.main

import app.flow.prefs.ReleaseSettingsPreferences
import app.repository.RateReviewRepository

class RateReviewLaunchObserver(private val coordinator: RateReviewCoordinator) {
    suspend operator fun invoke() {
        ((coordinator.rateReviewRepository as RateReviewRepository).rateUsPrefsDataSource as ReleaseSettingsPreferences).write(ReleaseSettingsPreferences.RATE_REVIEW_LAUNCHED, true)
    }
}
