package app.main

import analytics.AmplitudeAnalytics
import analytics.FirebaseTracker
import app.analytics.NotificationState
import app.analytics.events.MiscEvents
import app.data.AuthProvider
import app.data.BillingRepository
import app.data.ContentRepository
import app.data.DatabaseHelper
import app.di5.AppPermissionProvider
import app.flow.model.ScreenSpec
import app.providers.DeviceInfoProvider
import app.providers.ScopesProvider
import app.repository.AppStateRepository
import app.repository.AuthRepository
import app.repository.DataSourceHolder
import app.repository.FirstLaunchMarker
import app.repository.GenerationCountersRepository
import app.repository.LimitedEventsRepository
import app.repository.NotificationRepository
import app.repository.ProfilePrefsRepository
import app.repository.TokenStateRepository
import app.tracking.Indexer
import app.tracking.PrefsMigrator
import kotlinx.coroutines.Job

/**
 * Bundles the app's shared repositories, trackers and interactors. appPermissionProvider is a
 * plain constructor parameter, not a property, so it is not kept on the instance. The other
 * dependencies are public and read-only. They are exposed for callers to use directly.
 */
class AppDependencies(
    val scopes: ScopesProvider,
    val trackerNavigation: ScreenSpec,
    val trackerEvents: MiscEvents,
    val featureFlags: FeatureFlagInteractor,
    val permissions: PermissionInteractor,
    val billing: BillingRepository,
    val premium: ContentRepository,
    val tokens: TokenStateRepository,
    val limitedEvents: LimitedEventsRepository,
    val auth: AuthRepository,
    val debug: DatabaseHelper,
    val firstLaunch: FirstLaunchMarker,
    val deviceInfo: DeviceInfoProvider,
    val generationCounters: GenerationCountersRepository,
    val userProperties: DataSourceHolder,
    val notificationAlarmTasks: NotificationRepository,
    val appState: AppStateRepository,
    val profile: AuthProvider,
    val profilePrefs: ProfilePrefsRepository,
    appPermissionProvider: AppPermissionProvider,
    val appsflyer: PrefsMigrator,
    val amplitude: AmplitudeAnalytics,
    val firebase: FirebaseTracker,
    val qonversion: Indexer
) : AnalyticsInteractor {
    private var collectJob: Job? = null
    private var syncJob: Job? = null
    private var observeJob: Job? = null
    private var timerJob: Job? = null

    /**
     * True maps to YES and false to NO; the result is sent to Amplitude as the push permission
     * state.
     */
    fun setTrackingConsent(value: Boolean) {
        val pushEnabled = if (value) NotificationState.YES else NotificationState.NO
        amplitude.setPushPermission(pushEnabled)
    }
}
