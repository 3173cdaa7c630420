package app.main

import app.flow.prefs.ReleaseSettingsPreferences
import app.repository.RateReviewRepository
import app.storage.CoroutineInvoker
import org.bridera.beltara.models.garmelix.BannerPlacement

class BannerPlacementLambda(
    private val owner: RateReviewCoordinator,
) {
    suspend operator fun invoke() {
        // A missing preference reads as false, so the banner is offered until the flag is stored.
        val isBannerShown = CoroutineInvoker.getBooleanPreference(
            false,
            (owner.rateReviewRepository as RateReviewRepository).rateUsPrefsDataSource.dataStore,
            ReleaseSettingsPreferences.releasePref1)

        if (isBannerShown) {

        } else {
            // The flag is written only from this callback, so the banner stays eligible if
            // showBannerFor never invokes it.
            owner.showBannerFor(BannerPlacement.MAIN_SCREEN_OPENED) {

                CoroutineInvoker.setBooleanPreference(true,
                    (owner.rateReviewRepository as RateReviewRepository).rateUsPrefsDataSource.dataStore,
                    ReleaseSettingsPreferences.releasePref1)
            }
        }
    }
}
