/*
 * Emits one LocalTime into the collector: now plus 4 seconds when SHORT_DELAY_KEY is true, and 8
 * otherwise, including when the key is unset.
 */
package app.main

import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.OnboardingPrefs
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalTime

internal class TimeEmitterContinuation(private val owner: ConsentInteractor) {
    suspend operator fun invoke(collector: FlowCollector<LocalTime>) {
        val prefs = owner.firstLaunchRepository.firstLaunchPrefs as OnboardingPrefs
        val delay = if (CoroutineInvoker.readValueOrDefault(false, prefs.dataStore, OnboardingPrefs.SHORT_DELAY_KEY)) 4L else 8L
        // At 10:00:00 with the key unset this gives 10:00:08; times past midnight wrap around.
        val emission = LocalTime.now().plusSeconds(delay)
        collector.emit(emission)
    }
}
