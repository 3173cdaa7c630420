/*
 * Shows the rate-us banner for the SAVE placement unless the closed flag is set. The flag reads as
 * false when unset, so the first run shows the banner.
 */
package app.main

import app.repository.RateReviewRepository as RateReviewRepositoryImpl
import app.flow.prefs.ReleaseSettingsPreferences as RateUsPrefsDataSource
import org.bridera.beltara.models.garmelix.BannerPlacement

class ShowBannerAction2(private val coordinator: RateReviewCoordinator) {
    suspend operator fun invoke() {
        val dataSource = (coordinator.rateReviewRepository as RateReviewRepositoryImpl).rateUsPrefsDataSource
        val isClosed = dataSource.read(RateUsPrefsDataSource.BANNER_CLOSED_KEY, false)
        if (isClosed) return

        // The lambda handed over runs SavePlacementAction, which sets the closed flag checked
        // above.
        coordinator.showBannerFor(BannerPlacement.SAVE) {
            SavePlacementAction(coordinator)()
        }
    }
}
