/*
 * Collects the first-launch onboarding preferences without end, handing each emission to an
 * OnboardingVariantCollector built around an AnalyticsEventCollector.
 */
package app.main

import app.flow.prefs.OnboardingPrefs
import app.flow.prefs.OnboardingVariantCollector

class LibraryFlowCollector(private val owner: AppDependencies) {
    suspend operator fun invoke() {
        val dataSource = owner.firstLaunch.firstLaunchPrefs as OnboardingPrefs
        dataSource.dataStore.data.collect(
            OnboardingVariantCollector(
                AnalyticsEventCollector(owner, 3),
                dataSource,
                2
            )
        )
    }
}
