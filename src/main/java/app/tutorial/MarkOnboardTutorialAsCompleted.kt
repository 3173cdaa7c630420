package app.tutorial

import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.OnboardingPrefs

/** Marks the onboarding's creation tutorial as completed (OnboardingPrefs' i_o_t_c). */
class MarkOnboardTutorialAsCompleted(private val onboardingPrefs: OnboardingPrefs) {
    suspend operator fun invoke() =
        CoroutineInvoker.writeValue(true, onboardingPrefs.dataStore, OnboardingPrefs.eighthFlagKey)
}
