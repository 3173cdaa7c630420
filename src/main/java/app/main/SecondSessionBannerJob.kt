/*
 * Asks the coordinator for the second-session rate-review prompt, unless the rate-review
 * preferences already record that it was shown.
 */
package app.main

import app.flow.prefs.CoroutineInvoker as BasePreferences
import app.flow.prefs.ReleaseSettingsPreferences as RateReviewPreferences
import app.repository.RateReviewRepository as RateReviewRepositoryImpl
import org.bridera.beltara.models.garmelix.BannerPlacement

class SecondSessionBannerJob(
    private val coordinator: RateReviewCoordinator,
) {
    suspend fun run() {
        val preferences = (coordinator.rateReviewRepository as RateReviewRepositoryImpl).rateUsPrefsDataSource
        // An absent flag reads as false, so the prompt is attempted.
        if (BasePreferences.readValueOrDefault(false, preferences.dataStore, RateReviewPreferences.SECOND_SESSION_SHOWN)) return
        coordinator.showBannerFor(BannerPlacement.SECOND_SESSION) {
            // Setting done makes the coordinator ignore later prompt requests.
            coordinator.done = true
        }
    }
}
