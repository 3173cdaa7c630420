package app.main

import app.flow.prefs.OnboardingPrefs
import app.prefs.BasePreferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class StateCollector(
    private val owner: RateReviewCoordinator,
    private val kind: Int
) : FlowCollector<Any?> {

    /**
     * Kind 0 waits for the first-launch flag before launching its banner job; any other kind
     * launches the plain banner job whenever the state is 2.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> handleState((value as Number).toState())
            else -> {
                val state = (value as Number).toState()
                if (state == 2) {
                    owner.scopesProvider.appScope().launch(block = ShowBannerIfNeeded(owner))
                }
            }
        }
    }

    private suspend fun handleState(state: Int) {
        val prefs = owner.firstLaunchRepository.firstLaunchPrefs as OnboardingPrefs
        val isFirstLaunchDone =
            BasePreferences.readFlag(false, prefs.dataStore, OnboardingPrefs.FIRST_LAUNCH_DONE_KEY) as Boolean
        if (isFirstLaunchDone) {
            if (state == 2) {
                owner.scopesProvider.appScope().launch(block = SecondSessionBannerJob(owner))
            }
        }
    }
}

private fun Number.toState(): Int = toInt()
