/*
 * Handles flow values for the consent and onboarding steps, and kind picks the handling. Kind 1
 * logs the consent outcome and starts the attribution SDK with the current activity. Kind 2
 * re-emits consent. Kind 3 updates the permission flag in the state. Kind 0 stores premium
 * onboarding flags and launches SetFlagLambda. Any other kind tracks a first-time or app-open
 * launch event. Each kind casts the value to its expected type.
 */
package app.main

import android.util.Log
import com.appsflyer.AppsFlyerLib
import analytics.AppsFlyerTracker
import analytics.AnalyticsEventBuilder
import app.analytics.events.AnalyticsHub
import app.analytics.events.LaunchVariant
import app.di5.ActivityHolder
import app.flow.prefs.OnboardingPrefs
import app.flow.prefs.CoroutineInvoker
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ConsentCollector(
    private val owner: ConsentInteractor,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kinds 0, 2 and 3 and the fallback expect a Boolean, kind 1 expects a ConsentResult,
            // and another type throws ClassCastException.
            0 -> handleEvent(value as Boolean)
            1 -> {
                when (value as ConsentResult) {
                    // The event is logged first. The SDK starts only when an activity is current,
                    // and an IllegalStateException from that start is logged and swallowed, so the
                    // collector keeps running.
                    ConsentAccepted -> {
                        val tracker =
                            (owner.analyticsInteractor as AppDependencies).appsflyer as AppsFlyerTracker
                        tracker.logEvent("onConsentCollectionFinished")
                        try {
                            val activity = (tracker.activityHolder as ActivityHolder).currentActivity()
                            if (activity != null) {
                                AppsFlyerLib.getInstance().start(activity)
                            }
                        } catch (e: IllegalStateException) {
                            Log.e("AppsflyerAnalytics", "AppsFlyerLib init", e)
                        }
                    }
                    ConsentSkipped -> {
                        val tracker =
                            (owner.analyticsInteractor as AppDependencies).appsflyer as AppsFlyerTracker
                        tracker.logEvent("onConsentCollectionSkip")
                        try {
                            val activity = (tracker.activityHolder as ActivityHolder).currentActivity()
                            if (activity != null) {
                                AppsFlyerLib.getInstance().start(activity)
                            }
                        } catch (e: IllegalStateException) {
                            Log.e("AppsflyerAnalytics", "AppsFlyerLib init", e)
                        }
                    }
                    // Declining logs no event and leaves the SDK unstarted.
                    ConsentDeclined -> {}
                }
            }
            // The emitted value is ignored here.
            2 -> owner.emitConsent()
            3 -> {
                val value = value as Boolean
                val current = owner.consentState.value
                // Only the permission field changes; the rest of the state is kept.
                owner.consentState.value = MandatoryFlagsState(current.isOnboardingCompleted, current.isOnboardTutorialCompleted, value)
            }
            else -> handleEvent(value as Boolean)
        }
    }

    private suspend fun handleEvent(event: Boolean) {
        when (kind) {
            0 -> {
                // For premium users, both onboarding flags are written true and first launch is
                // marked done before the flag job is launched.
                val isPremium = owner.premiumRepository.isPremium()
                if (isPremium) {
                    val prefs = owner.firstLaunchRepository.firstLaunchPrefs as OnboardingPrefs
                    CoroutineInvoker.writeValue(true, prefs.dataStore, OnboardingPrefs.PREMIUM_KEY)
                    val onboardingPrefs = owner.firstLaunchRepository.firstLaunchPrefs as OnboardingPrefs
                    CoroutineInvoker.writeValue(true, onboardingPrefs.dataStore, OnboardingPrefs.firstFlagKey)
                    owner.firstLaunchRepository.markFirstLaunchDone()
                }
                // SetFlagLambda is launched in the app scope before collectJob is cancelled.
                owner.scopesProvider.appScope().launch(block = SetFlagLambda(owner, event))
                owner.collectJob?.cancel()
            }
            else -> {
                // A false event does nothing, and dataFlowJob keeps running.
                if (event) {
                    val prefs = owner.firstLaunchRepository.firstLaunchPrefs as OnboardingPrefs
                    val isExistingUser =
                        CoroutineInvoker.readValueOrDefault(false, prefs.dataStore, OnboardingPrefs.APP_OPENED_KEY)
                    // With APP_OPENED_KEY unset, the read falls back to false, so the variant is
                    // FIRST_TIME and "first_time" is tracked.
                    val variant = if (isExistingUser) LaunchVariant.APP_OPEN else LaunchVariant.FIRST_TIME
                    val launchAnalytics = owner.trackerSession as AnalyticsHub
                    val eventName = when (variant) {
                        LaunchVariant.FIRST_TIME -> "first_time"
                        LaunchVariant.APP_OPEN -> "app_open"
                    }
                    launchAnalytics.tracker.track(AnalyticsEventBuilder(eventName))
                    // dataFlowJob is cancelled only after the launch event has been tracked.
                    owner.dataFlowJob?.cancel()
                }
            }
        }
    }
}
