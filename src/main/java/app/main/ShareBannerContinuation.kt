/*
 * Shows the share banner unless the rate-us preferences say it was already shown; a missing flag
 * reads as false, so the banner is shown. The flag is written only when the callback passed to
 * showBannerFor runs SharePromptContinuation.
 */
package app.main

import app.flow.prefs.CoroutineInvoker as PreferencesDataSource
import app.flow.prefs.ReleaseSettingsPreferences as RateUsPrefsDataSource
import app.repository.RateReviewRepository as RateReviewStore
import org.bridera.beltara.models.garmelix.BannerPlacement

internal class ShareBannerContinuation(private val owner: RateReviewCoordinator) {
    suspend operator fun invoke() {
        val prefs = (owner.rateReviewRepository as RateReviewStore).rateUsPrefsDataSource
        if (PreferencesDataSource.readValueOrDefault(false, prefs.dataStore, RateUsPrefsDataSource.SHARE_BANNER_SHOWN_KEY)) {
            return
        }
        owner.showBannerFor(BannerPlacement.SHARE, { SharePromptContinuation(owner)() })
    }
}
