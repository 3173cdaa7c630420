/*
 * Holds the app's repositories and analytics trackers and exposes start functions that hand this
 * object to a separate job or collector type, which does the actual work. Several start functions
 * wrap their job in coroutineScope, so they return only after every coroutine the job launches has
 * finished. Two start functions collect flows directly: cover-feature flags become a boolean user
 * property, and network state goes to an event collector. The class also implements the two
 * analytics interfaces by forwarding to the Amplitude tracker and the indexer's state flow.
 */
package app.main

import analytics.AmplitudeAnalytics
import analytics.FirebaseTracker
import app.analytics.NotificationState
import app.analytics.events.MiscEvents
import app.flow.prefs.ConsentDataSource
import app.di5.AppPermissionProvider
import app.domain.AuthProvider
import app.domain.BillingRepository
import app.flow.network.DeviceInfoProvider
import app.flow.model.ScreenSpec
import app.platform.ScopesProvider
import app.repository.AppStateRepository
import app.repository.AuthRepository
import app.repository.DataSourceHolder
import app.repository.FirstLaunchMarker
import app.repository.GenerationCountersRepository
import app.repository.LimitedEventsRepository
import app.repository.NotificationRepository
import app.repository.PremiumManagerImpl
import app.repository.ProfilePrefsRepository
import app.repository.TokenStateRepository
import app.analytics.Indexer
import app.emit.StateHandlerImpl
import app.state.AnalyticUserPropertiesInteractor
import analytics.AnalyticsEventBuilder
import analytics.AppsFlyerTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

/**
 * All constructor parameters except appPermissionProvider are kept as public properties, and
 * qonversion fulfils an interface member.
 */
class AppDependencies(
    val scopesProvider: ScopesProvider,
    val trackerNavigation: ScreenSpec,
    val trackerEvents: MiscEvents,
    val featureFlags: FeatureFlagInteractor,
    val permissions: PermissionInteractor,
    val billing: BillingRepository,
    val premium: PremiumManagerImpl,
    val tokens: TokenStateRepository,
    val limitedEvents: LimitedEventsRepository,
    val auth: AuthRepository,
    val debug: ConsentDataSource,
    val firstLaunch: FirstLaunchMarker,
    val deviceInfo: DeviceInfoProvider,
    val generationCounters: GenerationCountersRepository,
    val userProperties: DataSourceHolder,
    val notificationAlarmTasks: NotificationRepository,
    val appState: AppStateRepository,
    val profile: AuthProvider,
    val profilePrefs: ProfilePrefsRepository,
    appPermissionProvider: AppPermissionProvider,
    val appsflyer: AppsFlyerTracker,
    val amplitude: AmplitudeAnalytics,
    val firebase: FirebaseTracker,
    override val qonversion: Indexer
) : AnalyticsInteractor, AnalyticUserPropertiesInteractor {
    /**
     * These job handles start as null, and as public vars they can be assigned and cancelled from
     * outside the class.
     */
    var collectJob: Job? = null
    var syncJob: Job? = null
    var observeJob: Job? = null
    var timerJob: Job? = null
    /**
     * Created eagerly, so each AppDependencies has exactly one instance.
     */
    val eventsUseCase = RegisterButtonEvents()

    // The Application's start members: each runs the job class that holds its body (startProofsSync and
    // startFlowCollector stand beside their job classes).
    suspend fun startEventObserver() = coroutineScope { EventObserverJob(this@AppDependencies)(this) }

    /**
     * Unlike the coroutineScope-wrapped starters, this suspends directly in the caller's context.
     */
    suspend fun startStateSync() = StateSyncCollector(this).run()

    suspend fun startObservePlayer() = coroutineScope { ObservePlayerJob(this@AppDependencies)(this) }

    suspend fun startObserveLoading() = coroutineScope { ObserveLoadingCoroutine(this@AppDependencies).run(this) }

    suspend fun startCoverStatusObserver() = ObserveFlowJob(this).run()

    suspend fun startObserveProofs() = ObserveProofsAction(this)()

    suspend fun startLibraryFlowCollector() = LibraryFlowCollector(this)()

    suspend fun startProofsTimer() = DataCollectorContinuation(this)()

    suspend fun startProofsCollector() = DataFlowCollectorContinuation(this)()

    suspend fun startTokenBalanceCollector() = TokenBalanceCollectLambda(this)()

    suspend fun startAuthFlowCollector() = CollectAuthFlow(this)()

    suspend fun startPendingRequestsCollector() = CollectPendingRequests(this)()

    suspend fun startPlayerStateCollector() = coroutineScope { PlayerStateCollector(this@AppDependencies)(this) }

    /**
     * This is the only start function here that does not suspend, so the sync runs on the calling
     * thread.
     */
    fun startDayNightStyleObserver() = DayNightStyleSync(this).sync()

    suspend fun startProfileFlowCollector() = ProfileFlowCollector(this).collect()

    suspend fun startRepositoryFlow() = collectSubscriptionState()

    suspend fun startSingerFlowObserver() = SingerFlowObserver(this).observe()

    suspend fun startTokenCollector() = collectUserId()

    /**
     * Requires featureFlags to be a FeatureFlagRepositoryImpl, or the cast throws; each emitted
     * boolean overwrites "cover_feature_enabled", so true then false leaves it false.
     */
    suspend fun startFlowForwarder() {
        (featureFlags as FeatureFlagRepositoryImpl).coverEnabledState.collect { amplitude.setBooleanUserProperty("cover_feature_enabled", it) }
    }

    suspend fun startLoadingCollector() = coroutineScope { DataCollectorJob(this@AppDependencies)(this) }

    /**
     * The same cast precondition applies here, with trackerNavigation required to be a
     * StateHandlerImpl.
     */
    suspend fun startSelectedTabObserver() = (trackerNavigation as StateHandlerImpl).rightFlow.collect(AnalyticsEventCollector(this, 0))

    suspend fun startNetworkCollector() {
        // Collection only ends when networkState completes or the calling coroutine is cancelled.
        appState.networkState.collect(AnalyticsEventCollector2(this, 1))
    }

    /**
     * The event name is wrapped in a builder with no parameters added.
     */
    override suspend fun track(event: String) = amplitude.track(AnalyticsEventBuilder(event))

    /** The user's Qonversion id, null until the SDK gives it (the banners wait for it before the onboarding one). */
    override fun observeAccessToken() = qonversion.stateFlow

    fun setTrackingConsent(value: Boolean) {
        // For example, setTrackingConsent(false) sends NotificationState.NO as the push
        // permission.
        val pushEnabled = if (value) NotificationState.YES else NotificationState.NO
        amplitude.setPushPermission(pushEnabled)
    }
}
