/*
 * Picks, for each pair of loading and banner-visibility values, which single banner or screen to
 * open, checking the branches in order so the first match wins. Flag reads from the onboarding
 * prefs' data store pass false as the default. Premium status blocks every branch except WHATS_NEW
 * and the close branch. Each branch waits one second after navigating, then calls
 * showRenewSubsRemindIfRequired.
 */
package app.banner2

import app.flow.prefs.OnboardingPrefs
import app.main.ConsentInteractor
import app.main.OverlayHidden
import app.main.OverlayInteractorImpl
import app.navigation.GarmeLixRoute
import app.navigation.TutorialOnboardRoute
import app.flow.prefs.CoroutineInvoker
import kotlinx.coroutines.delay
import org.bridera.beltara.models.garmelix.BannerPlacement

// Shows at most one banner or screen per emission, then stores the latest value.
internal suspend fun MainViewModel.bannerDisplayFlow(enabled: Boolean, visible: Boolean) {
    when {
        // Checked first: with the sixth flag set and WHATS_NEW content available, this branch wins
        // over every later one.
        enabled &&
            CoroutineInvoker.readValueOrDefault(
                false,
                ((mandatoryEventsInteractor as ConsentInteractor).firstLaunchRepository.firstLaunchPrefs as OnboardingPrefs).dataStore,
                OnboardingPrefs.sixthFlagKey,
            ) &&
            garmeLixInteractor.hasBannerContent(BannerPlacement.WHATS_NEW) -> {
            navigator.navigate(
                GarmeLixRoute.instance,
                mapOf("SN_EVENT_NAME" to BannerPlacement.WHATS_NEW.snEventName),
            )
            delay(1000L)
            showRenewSubsRemindIfRequired()
        }
        // Example: with enabled = true, visible = true, the sixth flag unset and no premium, this
        // opens the ONBOARDING banner, because the first branch needed that flag to read true.
        enabled && visible &&
            !CoroutineInvoker.readValueOrDefault(
                false,
                ((mandatoryEventsInteractor as ConsentInteractor).firstLaunchRepository.firstLaunchPrefs as OnboardingPrefs).dataStore,
                OnboardingPrefs.sixthFlagKey,
            ) &&
            !(mandatoryEventsInteractor as ConsentInteractor).premiumRepository.isPremium() -> {
            navigator.navigate(
                GarmeLixRoute.instance,
                mapOf("SN_EVENT_NAME" to BannerPlacement.ONBOARDING.snEventName),
            )
            delay(1000L)
            showRenewSubsRemindIfRequired()
        }
        // The sixth flag is set here, so this branch runs only when the first branch failed for
        // lack of WHATS_NEW content and the eighth flag is still unset.
        enabled &&
            CoroutineInvoker.readValueOrDefault(
                false,
                ((mandatoryEventsInteractor as ConsentInteractor).firstLaunchRepository.firstLaunchPrefs as OnboardingPrefs).dataStore,
                OnboardingPrefs.sixthFlagKey,
            ) &&
            !CoroutineInvoker.readValueOrDefault(
                false,
                ((mandatoryEventsInteractor as ConsentInteractor).firstLaunchRepository.firstLaunchPrefs as OnboardingPrefs).dataStore,
                OnboardingPrefs.eighthFlagKey,
            ) &&
            !(mandatoryEventsInteractor as ConsentInteractor).premiumRepository.isPremium() -> {
            navigator.navigate(TutorialOnboardRoute.instance)
            delay(1000L)
            showRenewSubsRemindIfRequired()
        }
        // Runs only when no earlier branch matched and flagState is false; once startBannerShown
        // is set, later emissions skip this branch.
        enabled &&
            !(mandatoryEventsInteractor as ConsentInteractor).startBannerShown &&
            !(mandatoryEventsInteractor as ConsentInteractor).premiumRepository.isPremium() &&
            !flagState.value -> {
            navigator.navigate(
                GarmeLixRoute.instance,
                mapOf("SN_EVENT_NAME" to BannerPlacement.START.snEventName),
            )
            delay(1000L)
            (mandatoryEventsInteractor as ConsentInteractor).startBannerShown = true
            showRenewSubsRemindIfRequired()
        }
        // This is the only branch that can run when enabled is false.
        flagState.value -> {
            navigator.closeWhenResumed()
            delay(1000L)
            (overlayInteractor as OverlayInteractorImpl).overlayState.value = OverlayHidden
            showRenewSubsRemindIfRequired()
        }
    }
    // Stored even when no branch matched, and only after any branch's delay has finished.
    enabledState.value = enabled
}
