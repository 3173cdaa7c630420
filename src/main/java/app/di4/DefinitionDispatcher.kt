/*
 * Builds the objects behind a set of Koin definitions through one function type. The integer index
 * fixed at construction picks a branch of invoke, so one class serves many definitions instead of
 * one lambda each. Most branches treat the first argument as a Koin Scope, resolve each
 * constructor dependency with scope.get by class (no qualifier, no parameters), and return the new
 * instance. Two branches return fresh no-op objects without reading either argument, and one
 * branch is a fold step that joins coroutine context elements into text. Each class a branch
 * resolves must be defined in the scope passed in, or the get call fails while the object is being
 * built.
 */
package app.di4

import app.domain.TutorialMusicSource
import app.download.MusicDownloader
import app.flow.prefs.CoverPrefsSource
import app.main.AppLaunchInitializer
import app.main.MusicNotificationSender
import app.main.ReminderAlarmScheduler
import app.main.StartupViewModel
import app.library.MusicLibraryRepository as MusicRepository
import app.platform.AppContext
import app.platform.ScopesProvider
import app.remote.DateRemoteRepository
import app.remote.LoadListener
import app.remote.RemoteConfigManager
import app.repository.AppConfigRepository
import app.repository.AuthRepository
import app.repository.SubscriptionRepository as BillingSyncRepository
import app.repository.ContextHolder
import app.repository.CoverRepository
import app.repository.DatabaseInfoWrapper
import app.repository.DateRepository
import app.repository.FeatureFlagStore
import app.repository.FirstLaunchMarker
import app.repository.LangRepository
import app.repository.LimitedEventsRepository
import app.repository.MediaFileRepository
import app.repository.NetworkStateRepository
import app.repository.NoOpCallback
import app.repository.NoOpListener
import app.repository.PremiumManagerImpl
import app.repository.ProfileRepository
import app.repository.ResourceTextProvider
import app.repository.SessionPrefsRepository
import repository.SingerRepositoryImpl
import app.repository.TokenStateRepository
import app.singer.data.SingerLocalDataSource
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext

// Koin definitions and small callbacks, selected by index.
class DefinitionDispatcher(@JvmField val index: Int, marker: Byte) : (Any, Any) -> Any {

    /**
     * p1 is always the receiver and p2 the second argument. Definitions that cast p1 to Scope
     * ignore p2; the library cases 19 to 23 stand in SupportLibraryLambdas. A wrong argument type
     * fails with ClassCastException.
     */
    override fun invoke(p1: Any, p2: Any): Any = when (index) {
        // Index 0 joins a remote cover source with cover preferences. The remote type shares its
        // simple name with the returned app.repository.CoverRepository, so it is written fully
        // qualified.
        0 -> {
            val scope = p1 as Scope
            CoverRepository(
                scope.get(app.remote.CoverRepository::class, null, null),
                scope.get(CoverPrefsSource::class, null, null)
            )
        }
        1 -> {
            val scope = p1 as Scope
            // BillingSyncRepository is an import alias for app.repository.SubscriptionRepository.
            // Its arguments are resolved in constructor order: scopes provider, network state,
            // billing delegate, then analytics indexer.
            BillingSyncRepository(
                scope.get(app.platform.ScopesProvider2::class, null, null),
                scope.get(NetworkStateRepository::class, null, null),
                scope.get(app.manager.BillingDelegate::class, null, null),
                scope.get(app.analytics.Indexer::class, null, null)
            )
        }
        2 -> {
            val scope = p1 as Scope
            // SingerRepositoryImpl comes from package repository, not app.repository. It takes
            // five sources, among them the same MusicDownloader class other definitions can
            // resolve.
            SingerRepositoryImpl(
                scope.get(remote.SingerRemoteDataSource::class, null, null),
                scope.get(SingerLocalDataSource::class, null, null),
                scope.get(MusicDownloader::class, null, null),
                scope.get(app.files.FilesLocalDataSource::class, null, null),
                scope.get(prefs.SingerPrefsDataSource::class, null, null)
            )
        }
        3 -> {
            val scope = p1 as Scope
            FeatureFlagStore(
                scope.get(app.flow.prefs.LocalFeatureFlagPrefsDataSource::class, null, null)
            )
        }
        4 -> {
            val scope = p1 as Scope
            // ProfileRepository depends only on the remote profile repository, so building it
            // needs no local storage from the scope.
            ProfileRepository(
                scope.get(app.remote.ProfileRemoteRepository2::class, null, null)
            )
        }
        5 -> {
            val scope = p1 as Scope
            FirstLaunchMarker(
                scope.get(app.flow.prefs.FirstLaunchPrefsDataSource::class, null, null)
            )
        }
        6 -> {
            val scope = p1 as Scope
            // DatabaseInfoWrapper takes a single app.data.DatabaseInfoSource resolved from the
            // scope.
            DatabaseInfoWrapper(
                scope.get(app.data.DatabaseInfoSource::class, null, null)
            )
        }
        7 -> {
            val scope = p1 as Scope
            // AppConfigRepository pairs the remote config manager with network state and the same
            // ScopesProvider2 type that indices 1 and 12 also resolve.
            AppConfigRepository(
                scope.get(RemoteConfigManager::class, null, null),
                scope.get(NetworkStateRepository::class, null, null),
                scope.get(app.platform.ScopesProvider2::class, null, null)
            )
        }
        8 -> {
            val scope = p1 as Scope
            AuthRepository(
                scope.get(app.data.AuthLocalSource::class, null, null),
                scope.get(app.remote.IAuthRepository::class, null, null)
            )
        }
        // Indices 9 and 10 ignore both arguments and build a new object on every call. Whether
        // callers share one instance therefore depends on how the definition is registered.
        9 -> NoOpCallback()
        10 -> NoOpListener()
        11 -> {
            val scope = p1 as Scope
            LimitedEventsRepository(
                scope.get(app.flow.prefs.LimitedEventsCohortPrefs::class, null, null)
            )
        }
        12 -> {
            val scope = p1 as Scope
            // PremiumManagerImpl resolves app.repository.TokenStateRepository, the class index 14
            // constructs, so that type must be resolvable in the same scope.
            PremiumManagerImpl(
                scope.get(app.platform.ScopesProvider2::class, null, null),
                scope.get(NetworkStateRepository::class, null, null),
                scope.get(app.repository.TokenStateRepository::class, null, null),
                scope.get(app.domain.BillingRepository::class, null, null),
                scope.get(app.domain.ReviewsLocalDataSource::class, null, null),
                scope.get(app.flow.prefs.PremiumStatePrefs::class, null, null)
            )
        }
        13 -> {
            val scope = p1 as Scope
            // The scope must provide android.content.Context itself; ContextHolder receives
            // whatever instance is bound to that class.
            ContextHolder(
                scope.get(android.content.Context::class, null, null)
            )
        }
        14 -> {
            val scope = p1 as Scope
            TokenStateRepository(
                scope.get(app.flow.prefs.ConsentSource::class, null, null)
            )
        }
        15 -> {
            val scope = p1 as Scope
            LangRepository(
                scope.get(app.coroutine.flow.LanguageProvider::class, null, null)
            )
        }
        16 -> {
            val scope = p1 as Scope
            // DateRepository takes four arguments: local and remote date sources, date formats,
            // and a date delegate, in that order.
            DateRepository(
                scope.get(app.data.DateLocalSource::class, null, null),
                scope.get(DateRemoteRepository::class, null, null),
                scope.get(app.data.DateFormats::class, null, null),
                scope.get(app.manager.DateDelegate::class, null, null)
            )
        }
        17 -> {
            val scope = p1 as Scope
            ResourceTextProvider(
                scope.get(app.resources.ResourcesLocalDataSource::class, null, null)
            )
        }
        // Folds coroutine context elements into a comma-separated string.
        18 -> {
            // Fold step over a CoroutineContext: starting from acc "" with element A gives "A",
            // then "A" with element B gives "A, B". The isEmpty check is what keeps a leading ", "
            // off the first element.
            val acc = p1 as String
            val element = p2 as CoroutineContext.Element
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        24 -> {
            val scope = p1 as Scope
            // ReminderAlarmScheduler resolves app.repository.DateRepository, the class index 16
            // builds, alongside alarm, notification and context dependencies.
            ReminderAlarmScheduler(scope.get(app.platform.AppContext::class, null, null), scope.get(app.platform.ScopesProvider::class, null, null), scope.get(app.audio.AlarmManagerHolder::class, null, null), scope.get(app.platform.ContextAware::class, null, null), scope.get(app.repository.NotificationRepository::class, null, null), scope.get(app.repository.DateRepository::class, null, null))
        }
        25 -> {
            val scope = p1 as Scope
            // MusicNotificationSender resolves app.repository.ResourceTextProvider, the type index
            // 17 constructs.
            MusicNotificationSender(scope.get(app.platform.HealthMonitor::class, null, null), scope.get(app.repository.ResourceTextProvider::class, null, null))
        }
        26 -> {
            val scope = p1 as Scope
            // Two classes named ResourceTextProvider meet here. The unqualified name is the
            // imported app.repository one, and it is wrapped in app.main.ResourceTextProvider.
            app.main.ResourceTextProvider(
                scope.get(ResourceTextProvider::class, null, null)
            )
        }
        27 -> {
            val scope = p1 as Scope
            // AppLinksProvider gathers analytics, premium, app info, device info and text
            // resources. The last of these is the app.repository ResourceTextProvider, not the
            // app.main one built by index 26.
            app.main.AppLinksProvider(
                scope.get(app.main.AnalyticsInteractor::class, null, null),
                scope.get(app.main.PremiumInteractor::class, null, null),
                scope.get(app.repository.AppInfoRepository::class, null, null),
                scope.get(app.flow.network.DeviceInfoProvider::class, null, null),
                scope.get(ResourceTextProvider::class, null, null)
            )
        }
        28 -> {
            val scope = p1 as Scope
            // AppLaunchInitializer needs FirstLaunchMarker, the class index 5 builds, plus session
            // preferences and an analytics gateway.
            AppLaunchInitializer(
                scope.get(ScopesProvider::class, null, null),
                scope.get(SessionPrefsRepository::class, null, null),
                scope.get(FirstLaunchMarker::class, null, null),
                scope.get(app.analytics.events.AnalyticsGateway::class, null, null)
            )
        }
        else -> {
            // Any index not matched above, including negatives and values past 28, lands here and
            // builds a StartupViewModel. MusicRepository is an import alias for
            // app.library.MusicLibraryRepository.
            val scope = p1 as Scope
            StartupViewModel(
                scope.get(ScopesProvider::class, null, null),
                scope.get(AppContext::class, null, null),
                scope.get(TutorialMusicSource::class, null, null),
                scope.get(MusicRepository::class, null, null),
                scope.get(MediaFileRepository::class, null, null),
                scope.get(DateRepository::class, null, null)
            )
        }
    }
}
