/*
 * Builds a flow body that, when a stored flag (default true) is set, waits until the given time of
 * day and then initializes the premium manager; true is emitted in every case.
 */
package app.main

import java.time.LocalTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.flow.prefs.OnboardingPrefs
import app.repository.PremiumManagerImpl
import timber.log.Timber

class ScheduleEventsFlowBuilder(private val host: ConsentInteractor, private val targetTime: LocalTime) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        val isBillingWaitingEnabled = (host.firstLaunchRepository.firstLaunchPrefs as OnboardingPrefs).read(OnboardingPrefs.thirdFlagKey, true)
        Timber.d("isBillingInitWaitingEnabled: $isBillingWaitingEnabled")
        if (isBillingWaitingEnabled) {
            // Poll until the target time has been reached
            while (targetTime.isAfter(LocalTime.now())) {
                // Polls every 100 ms; a target time already past skips the wait at once.
                delay(100)
            }
            (host.premiumRepository as PremiumManagerImpl).initialize()
        }
        collector.emit(true)
    }
}
