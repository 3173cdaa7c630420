package app.main

import org.bridera.beltara.models.garmelix.BannerPlacement

class SecondSessionBannerJob(
    private val coordinator: RateReviewCoordinator,
) {
    suspend fun run() {
        val preferences = (coordinator.rateReviewRepository as RateReviewRepositoryImpl).preferences
        // Returns early once the second-session flag is stored; a missing key reads as false.
        if (BasePreferences.readValue(false, preferences.dataStore, RateReviewPreferences.SECOND_SESSION_SHOWN)) return
        coordinator.showBannerFor(BannerPlacement.SECOND_SESSION) {
            coordinator.done = true
        }
    }
}
