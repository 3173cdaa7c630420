/*
 * Does the same collection as DataCollectorContinuation with 5 and 0 in place of 4 and 3,
 * suspending for as long as it lasts.
 */
package app.main

import app.flow.prefs.OnboardingPrefs
import app.flow.prefs.OnboardingVariantCollector

internal class DataFlowCollectorContinuation(private val owner: AppDependencies) {
    suspend operator fun invoke() {
        val prefs = owner.firstLaunch.firstLaunchPrefs as OnboardingPrefs
        prefs.dataStore.data.collect(OnboardingVariantCollector(AnalyticsEventCollector(owner, 5), prefs, 0))
    }
}
