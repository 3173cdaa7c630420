package app.main

import app.flow.prefs.ReleaseSettingsPreferences
import app.repository.RateReviewRepository
import app.flow.prefs.CoroutineInvoker
import org.bridera.beltara.models.garmelix.BannerPlacement

class BannerPlacementLambda(
    private val owner: RateReviewCoordinator,
) {
    suspend operator fun invoke() {
        // A missing preference reads as false, so the banner is offered until the flag is stored.
        val isBannerShown = CoroutineInvoker.readValueOrDefault(
            false,
            (owner.rateReviewRepository as RateReviewRepository).rateUsPrefsDataSource.dataStore,
            ReleaseSettingsPreferences.releasePref1)

        if (isBannerShown) {

        } else {
            // The flag is written from this callback (and by RateReviewLaunchObserver), so the banner stays eligible if
            // showBannerFor never invokes it.
            owner.showBannerFor(BannerPlacement.MAIN_SCREEN_OPENED) {

                CoroutineInvoker.writeValue(true,
                    (owner.rateReviewRepository as RateReviewRepository).rateUsPrefsDataSource.dataStore,
                    ReleaseSettingsPreferences.releasePref1)
            }
        }
    }
}
