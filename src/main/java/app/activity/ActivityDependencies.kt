package app.activity

import app.flow.network.FtpConfigDependencies
import app.flow.network.RemoteConfigDependencies
import app.main.AnalyticsInteractor
import app.main.AppDependencies2
import app.main.BillingClient
import app.main.ConfigSource
import app.main.ConsentController
import app.main.CoverMarker
import app.main.Database
import app.main.DatabaseInfoDelegate
import app.main.DownloadCallback
import app.main.FcmRegistrar
import app.main.FeatureFlagInteractor
import app.main.PlaybackListener
import app.main.SessionDependencies
import app.main.SettingsRepository
import app.main.ViewEventSink
import app.main.ViewEventSource
import app.repository.AppConfigRepository
import app.repository.SubscriptionRepository

/**
 * The parts the Application starts after Koin, in one object (KoinDefinitionFactory case 3, a single
 * registered by KoinModuleLambda case 27). Each is handed under the marker type the DI resolves; the
 * Application casts it back to the class whose start*() jobs it launches.
 */
class ActivityDependencies(
    val sessionDependencies: SessionDependencies,
    val appLaunchInitializer: SettingsRepository,
    val appInitializer: PlaybackListener,
    val appDependencies: AnalyticsInteractor,
    val languageLocaleSync: ViewEventSource,
    val homeScreenViewModel: BillingClient,
    val profileFacade: ConfigSource,
    val authSessionManager: CoverMarker,
    val sessionLimitsManager: Database,
    val musicPlayerViewModel: ViewEventSink,
    val consentInteractor: ConsentController,
    val downloadCallback: DownloadCallback,
    val appDependencies2: AppDependencies2,
    val featureFlagInteractor: FeatureFlagInteractor,
    val startupTask: FcmRegistrar,
    val remoteConfigDependencies: RemoteConfigDependencies,
    val startupDependencies: FtpConfigDependencies,
    val databaseInfoInteractor: DatabaseInfoDelegate,
) {
    /** The remote-config repository (AppConfigRepository) that remoteConfigDependencies holds. */
    val appConfigRepository get() = remoteConfigDependencies.remoteConfigRepository as AppConfigRepository

    /**
     * Run once the first remote config fetch has ended. The store repository registered its purchase
     * listeners when it was built (for appDependencies2); the purchases the store holds are then
     * queried again, so each one is checked and applied through those listeners.
     */
    fun setupPurchaseListenerAndVerify() {
        (appDependencies2.billingRepository as SubscriptionRepository).billingConnectionManager.restorePurchases()
    }
}
