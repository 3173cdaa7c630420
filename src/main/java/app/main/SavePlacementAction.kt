/*
 * Marks the rate-us banner as closed in the release settings store, so ShowBannerAction2 stops
 * showing it afterwards.
 */
package app.main

import app.repository.RateReviewRepository as RateReviewRepositoryImpl
import app.flow.prefs.ReleaseSettingsPreferences as RateUsPrefsDataSource

class SavePlacementAction(private val coordinator: RateReviewCoordinator) {
    suspend operator fun invoke() {
        val dataSource = (coordinator.rateReviewRepository as RateReviewRepositoryImpl).rateUsPrefsDataSource
        dataSource.write(RateUsPrefsDataSource.BANNER_CLOSED_KEY, true)
    }
}
