/*
 * Marks the share banner as shown in the rate-us preferences DataStore, so that
 * ShareBannerContinuation returns early on later calls.
 */
package app.main

import app.flow.prefs.CoroutineInvoker as PreferencesDataSource
import app.flow.prefs.ReleaseSettingsPreferences as RateUsPrefsDataSource
import app.repository.RateReviewRepository as RateReviewStore

internal class SharePromptContinuation(private val owner: RateReviewCoordinator) {
    suspend operator fun invoke() {
        // This is the same DataStore and key that ShareBannerContinuation reads.
        val prefs = (owner.rateReviewRepository as RateReviewStore).rateUsPrefsDataSource
        // Remember that the share banner has been shown
        PreferencesDataSource.writeValue(true, prefs.dataStore, RateUsPrefsDataSource.SHARE_BANNER_SHOWN_KEY)
    }
}
