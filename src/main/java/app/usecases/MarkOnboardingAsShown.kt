package app.usecases

import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.OnboardingPrefs

/** Marks the onboarding as completed (OnboardingPrefs' o_c). */
class MarkOnboardingAsShown(private val onboardingPrefs: OnboardingPrefs) {
    suspend operator fun invoke() =
        CoroutineInvoker.writeValue(true, onboardingPrefs.dataStore, OnboardingPrefs.sixthFlagKey)
}
