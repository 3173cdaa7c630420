/*
 * Keeps the consent screen's state in three observable streams: navigation events, a loading flag
 * and a MandatoryFlagsState. emitConsent rebuilds that state from stored preferences and publishes
 * it to consentFlow. The onboarding and tutorial flags come from the onboarding data store on each
 * call, while the notification flag is carried over from the current state. Callers waiting on
 * pendingMediator see the same loading stream.
 */
package app.main

import app.analytics.events.AnalyticsGateway
import app.html.GarmeLixInteractor
import app.repository.PremiumManagerImpl
import app.domain.DatabaseHolder
import app.di5.AppPermissionProvider
import app.flow.model.ScreenSpec
import app.flow.prefs.OnboardingPrefs
import app.flow.prefs.CoroutineInvoker
import app.repository.AuthRepository
import app.repository.DateRepository
import app.repository.FirstLaunchMarker
import app.repository.NotificationRepository
import app.platform.ScopesProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.asSharedFlow

class ConsentInteractor(
    val scopesProvider: ScopesProvider,
    val gdprInteractor: PlaybackListener,
    val analyticsInteractor: AnalyticsInteractor,
    private val garmeLixInteractor: GarmeLixInteractor,
    val premiumRepository: PremiumManagerImpl,
    private val remoteConfigRepository: DatabaseHolder,
    val firstLaunchRepository: FirstLaunchMarker,
    val authRepository: AuthRepository,
    val dateRepository: DateRepository,
    private val notificationRepository: NotificationRepository,
    val trackerScreenNavigation: ScreenSpec,
    val trackerSession: AnalyticsGateway,
    val appPermissionProvider: AppPermissionProvider,
) : ConsentController, MandatoryEventsInteractor {
    var collectJob: Job? = null
    var dataFlowJob: Job? = null
    var onConsentReceivedOnce = false
    /**
     * No replay or buffer is set, so emit suspends until every current subscriber has taken the
     * event, and an event sent with no subscriber is lost.
     */
    private val _events = MutableSharedFlow<NavigateToRoute>()
    /** The interactor's navigation events, read-only; startDebounceRefresher follows them. */
    val events = _events.asSharedFlow()

    /**
     * Starts false, so pendingMediator reports nothing pending until something sets it.
     */
    val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow()

    /** The mandatory start events are dealt with once ConsentCollector (kind 0) sets loading. */
    override val pendingMediator: Flow<Boolean> get() = loading

    /**
     * All three flags start false until the first emitConsent replaces them.
     */
    val consentState = MutableStateFlow(MandatoryFlagsState(false, false, false))

    val consentFlow = consentState.asStateFlow()

    /** Set once BannerDisplayFlow has opened the start banner, so it opens once a run. */
    var startBannerShown = false

    /**
     * StateFlow skips a value equal to the current one, so recomputing unchanged flags notifies no
     * collector.
     */
    suspend fun emitConsent() {
        val consent = computeConsent()
        consentState.emit(consent)
    }

    private suspend fun computeConsent(): MandatoryFlagsState {
        val consent = consentState.value
        // This flag has no stored source here, so it keeps whatever the current state holds.
        val notificationShow =consent.isNotificationPermissionRequested
        // Both flags are read from the onboarding preferences, defaulting to false
        val isOnboardingCompleted = CoroutineInvoker.readValueOrDefault(
            false,
            (firstLaunchRepository.firstLaunchPrefs as OnboardingPrefs).dataStore,
            OnboardingPrefs.sixthFlagKey
        )
        // Requires firstLaunchPrefs to be an OnboardingPrefs; any other implementation makes the
        // cast throw here and in the read above.
        val isOnboardTutorialCompleted = CoroutineInvoker.readValueOrDefault(
            false,
            (firstLaunchRepository.firstLaunchPrefs as OnboardingPrefs).dataStore,
            OnboardingPrefs.eighthFlagKey
        )
        // The order is onboarding done, tutorial done, notification requested.
        val consentState = MandatoryFlagsState(
            isOnboardingCompleted,
            isOnboardTutorialCompleted,
            notificationShow,
            )
        return consentState
    }
}
