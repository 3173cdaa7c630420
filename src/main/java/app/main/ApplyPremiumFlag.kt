/*
 * Stores true under releaseSettingsBT in the rate-us preferences DataStore; ShowBannerIfNeeded
 * reads the same key and skips its banner once it is true.
 */
package app.main

import app.flow.prefs.ReleaseSettingsPreferences
import app.repository.RateReviewRepository
import app.flow.prefs.CoroutineInvoker

class ApplyPremiumFlag(private val owner: RateReviewCoordinator) {
    suspend operator fun invoke() {
        CoroutineInvoker.writeValue(true, owner.rateReviewRepository.let { (it as RateReviewRepository).rateUsPrefsDataSource }.let { (it as ReleaseSettingsPreferences).dataStore }, ReleaseSettingsPreferences.releaseSettingsBT)
    }
}
