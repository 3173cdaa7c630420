/*
 * Collects the onboarding preferences' DataStore data into an OnboardingVariantCollector that
 * wraps an AnalyticsEventCollector for these dependencies.
 */
package app.main

import app.flow.prefs.OnboardingPrefs
import app.flow.prefs.OnboardingVariantCollector

internal class DataCollectorContinuation(private val owner: AppDependencies) {
    suspend operator fun invoke() {
        val prefs = owner.firstLaunch.firstLaunchPrefs as OnboardingPrefs
        // Suspends until cancelled, since DataStore data does not complete by itself.
        prefs.dataStore.data.collect(OnboardingVariantCollector(AnalyticsEventCollector(owner, 4), prefs, 3))
    }
}
