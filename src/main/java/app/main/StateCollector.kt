/*
 * Reacts to numeric state values by launching banner work in the app scope when the state is 2.
 * Kind 0 also requires the stored first-launch flag to be true and then runs
 * SecondSessionBannerJob. Any other kind runs ShowBannerIfNeeded with no flag check.
 */
package app.main

import app.flow.prefs.OnboardingPrefs
import app.flow.prefs.CoroutineInvoker as BasePreferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class StateCollector(
    private val owner: RateReviewCoordinator,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> handleState((value as Number).toState())
            else -> {
                val state = (value as Number).toState()
                if (state == 2) {
                    owner.scopesProvider.appScope().launch { ShowBannerIfNeeded(owner)() }
                }
            }
        }
    }

    private suspend fun handleState(state: Int) {
        val prefs = owner.firstLaunchRepository.firstLaunchPrefs as OnboardingPrefs
        val isFirstLaunchDone =
            BasePreferences.readValueOrDefault(false, prefs.dataStore, OnboardingPrefs.firstFlagKey) as Boolean
        if (isFirstLaunchDone) {
            if (state == 2) {
                owner.scopesProvider.appScope().launch { SecondSessionBannerJob(owner).run() }
            }
        }
    }
}

/**
 * toInt truncates toward zero for fractional numbers, so 2.9 becomes 2 and triggers the banner.
 */
private fun Number.toState(): Int = toInt()
