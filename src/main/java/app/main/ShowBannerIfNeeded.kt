/*
 * Shows the second-generation banner unless the rate-us flag is already true, and passes
 * ApplyPremiumFlag as the banner callback so that callback sets the flag.
 */
package app.main

import app.flow.prefs.ReleaseSettingsPreferences
import app.repository.RateReviewRepository
import app.flow.prefs.CoroutineInvoker
import org.bridera.beltara.models.garmelix.BannerPlacement

class ShowBannerIfNeeded(private val owner: RateReviewCoordinator) {
    suspend operator fun invoke() {
        // A missing value reads as false, so the banner appears until the flag is first written.
        val hidden = CoroutineInvoker.readValueOrDefault(false, owner.rateReviewRepository.let { (it as RateReviewRepository).rateUsPrefsDataSource }.let { (it as ReleaseSettingsPreferences).dataStore }, ReleaseSettingsPreferences.releaseSettingsBT) as Boolean
        if (hidden) return
        owner.showBannerFor(BannerPlacement.SECOND_GENERATION) { ApplyPremiumFlag(owner).invoke() }
    }
}
