package app.di8

import app.analytics.AnalyticsTracker
import app.analytics.events.LoginLogger
import app.analytics.events.MiscEvents
import app.consent.ConsentManager
import app.contract.MusicRepository
import app.events.EventDispatcher
import app.flow.FlowController
import app.html.BannerUrlResolver
import app.html.StartupInitializer
import app.main.AnalyticsInteractor
import app.main.AppCoordinator
import app.main.AppDependencies
import app.main.AppDependencies2
import app.main.AppInitializer
import app.main.AudioPlayerState
import app.main.AuthSessionManager
import app.main.BillingClient
import app.main.CartStore
import app.main.ConfigSource
import app.main.ConsentController
import app.main.ContactsSource
import app.main.Database
import app.main.ExploreInteractor
import app.main.FeatureFlagInteractor
import app.main.GenerationCountersHolder
import app.main.GeoLocator
import app.main.HomeFeedLoader
import app.main.HomeScreenManager
import app.main.LangSyncHandler
import app.main.LyricsGeneratorStore
import app.main.MusicCommonOptionsFetcher
import app.main.MusicGenerationManager
import app.main.MusicLibraryCoordinator
import app.main.MusicLibraryManager
import app.main.MusicRepositoryFacade
import app.main.MusicShareHelper
import app.main.PermissionChecker
import app.main.PlaybackListener
import app.main.PlaybackMarker
import app.main.ProfileFacade
import app.main.ProfilePrefsStore
import app.main.ProofInteractor
import app.main.SessionDependencies
import app.main.SessionLimitsManager
import app.main.SettingsSink
import app.main.StylesCatalog
import app.main.UiStateHolder
import app.migration.PrefsMigrator
import app.platform.ActivityProvider
import app.platform.AppContext
import app.platform.DataSource
import app.platform.DeviceInfoProvider
import app.platform.HealthMonitor
import app.platform.ScopesProvider
import app.recording.DelegatingMusicPlayer
import app.playback.PlayerCache
import app.playback.PlayerNotifier
import app.repository.AppInfoRepository
import app.repository.AuthRepository
import app.repository.ContextHolder
import app.repository.CoverRepository
import app.repository.CreditsRepository
import app.repository.DataSourceHolder
import app.repository.DateRepository
import app.repository.FirstLaunchMarker
import app.repository.GenerationCountersRepository
import app.repository.GenerationRepository
import app.repository.LangRepository
import app.repository.LimitedEventsRepository
import app.repository.MediaFileRepository
import app.repository.MusicFileRepository
import app.repository.NetworkStateRepository
import app.repository.NotificationRepository
import app.repository.PrefsHolder
import app.repository.ProfilePrefsRepository
import app.repository.ResourceTextProvider
import app.repository.SessionPrefsRepository
import app.repository.StartupRepository
import app.repository.StylesRepository
import app.repository.SyncRepository
import app.repository.TokenStateRepository
import app.repository.TrackHistoryRepository
import app.repository.TracksRepository
import app.state.AnalyticUserPropertiesInteractor
import app.state.LimitedEventsHandler
import app.state.RepositoryHolder
import app.state.UserStateHolder
import app.storage.AuthProvider
import app.storage.BillingRepository
import app.storage.Cache
import app.storage.ContentRepository
import app.storage.CrashReporter
import app.storage.DatabaseHelper
import app.storage.GarmeLixStore
import app.storage.ImageLoader
import app.storage.KeyValueStorage
import app.storage.Notifier
import app.repository.RateReviewRepository as RateReviewStore
import app.storage.SessionStore
import app.storage.SettingsStorage
import analytics2.ErrorReporter
import app.tracking.EventTracker
import app.util.ImageCache
import app.util.JsonParser
import app.util.RetryPolicy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each instance is one definition factory for a dependency-injection Scope. The fixed index picks
 * which type invoke builds. The holder parameter is never read, so no definition here takes
 * runtime parameters.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class DefinitionDispatcher(
    private val index: Int,
) : (Scope, ParametersHolder) -> Any {

    /**
     * Every dependency is fetched with scope.get(type, null, null), meaning no qualifier and no
     * parameters. Only the unqualified definition of each type is used, and Koin throws if none
     * can be resolved from this scope. Kotlin evaluates arguments left to right, so dependencies
     * are requested in the listed order. If one fails, the later ones are never requested and the
     * constructor is not called. The result is typed Any, so each index must stay paired with the
     * type it is registered under. Renumbering a branch changes what every registration using that
     * number produces.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any = when (index) {
        // The seven arguments are positional and must follow the MusicLibraryManager constructor's
        // parameter order.
        0 -> MusicLibraryManager(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )

        // AudioPlayerState and PlaybackListener are resolved at call time, not captured when this
        // dispatcher is created.
        1 -> MusicGenerationManager(
            scope.get(AppContext::class, null, null),
            scope.get(PlaybackListener::class, null, null),
            scope.get(AudioPlayerState::class, null, null),
            scope.get(JsonParser::class, null, null),
            scope.get(AnalyticsTracker::class, null, null),
            scope.get(AuthRepository::class, null, null),
            scope.get(ResourceTextProvider::class, null, null),
            scope.get(SessionPrefsRepository::class, null, null),
            scope.get(EventDispatcher::class, null, null),
        )

        // LangSyncHandler is itself built by index 18 here. Branch numbers say nothing about
        // creation order, because each get resolves its dependency when this branch runs.
        2 -> LyricsGeneratorStore(
            scope.get(AppContext::class, null, null),
            scope.get(ConsentManager::class, null, null),
            scope.get(AnalyticsTracker::class, null, null),
            scope.get(LimitedEventsRepository::class, null, null),
            scope.get(GenerationCountersRepository::class, null, null),
            scope.get(GenerationRepository::class, null, null),
            scope.get(LangSyncHandler::class, null, null),
            scope.get(AnalyticUserPropertiesInteractor::class, null, null),
            scope.get(AudioPlayerState::class, null, null),
        )

        // ExploreInteractor needs no AppContext. All five of its dependencies come from the scope.
        3 -> ExploreInteractor(
            scope.get(ScopesProvider::class, null, null),
            scope.get(ContactsSource::class, null, null),
            scope.get(UserStateHolder::class, null, null),
            scope.get(BillingClient::class, null, null),
            scope.get(DataSourceHolder::class, null, null),
        )

        // AnalyticsInteractor takes ten dependencies, including both AuthRepository and
        // AuthProvider. These are separate types and must stay in the constructor's order.
        4 -> AnalyticsInteractor(
            scope.get(AppContext::class, null, null),
            scope.get(ScopesProvider::class, null, null),
            scope.get(Database::class, null, null),
            scope.get(SettingsSink::class, null, null),
            scope.get(TrackHistoryRepository::class, null, null),
            scope.get(AuthRepository::class, null, null),
            scope.get(SessionStore::class, null, null),
            scope.get(AuthProvider::class, null, null),
            scope.get(SessionPrefsRepository::class, null, null),
            scope.get(DateRepository::class, null, null),
        )

        5 -> FeatureFlagInteractor(
            scope.get(AppContext::class, null, null),
            scope.get(Notifier::class, null, null),
            scope.get(RateReviewStore::class, null, null),
            scope.get(DataSourceHolder::class, null, null),
        )

        // ProofInteractor needs MusicLibraryCoordinator, which index 7 builds. Building index 6
        // therefore resolves that definition first if it is not already available.
        6 -> ProofInteractor(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )

        // Index 6 and index 8 both depend on what this branch builds.
        7 -> MusicLibraryCoordinator(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )

        // SessionLimitsManager is the second consumer of MusicLibraryCoordinator, alongside index
        // 6.
        8 -> SessionLimitsManager(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )

        // MusicRepository here is the contract type from app.contract. It is requested by that
        // interface, not by any concrete class.
        9 -> ConsentController(
            scope.get(AppContext::class, null, null),
            scope.get(MusicRepository::class, null, null),
            scope.get(ResourceTextProvider::class, null, null),
            scope.get(SessionPrefsRepository::class, null, null),
        )

        // MusicRepositoryFacade receives eleven dependencies, so its constructor signature and
        // this list must change together.
        10 -> MusicRepositoryFacade(
            scope.get(AppContext::class, null, null),
            scope.get(AudioPlayerState::class, null, null),
            scope.get(JsonParser::class, null, null),
            scope.get(StylesRepository::class, null, null),
            scope.get(ContentRepository::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.get(DatabaseHelper::class, null, null),
            scope.get(AuthProvider::class, null, null),
            scope.get(MusicFileRepository::class, null, null),
            scope.get(ResourceTextProvider::class, null, null),
            scope.get(AuthRepository::class, null, null),
        )

        // HomeScreenManager has the longest list after index 21 at nineteen arguments. It also
        // relies on LangSyncHandler from index 18.
        11 -> HomeScreenManager(
            scope.get(AppContext::class, null, null),
            scope.get(DeviceInfoProvider::class, null, null),
            scope.get(StylesCatalog::class, null, null),
            scope.get(LangSyncHandler::class, null, null),
            scope.get(CartStore::class, null, null),
            scope.get(AudioPlayerState::class, null, null),
            scope.get(PrefsHolder::class, null, null),
            scope.get(GeoLocator::class, null, null),
            scope.get(ImageCache::class, null, null),
            scope.get(GenerationRepository::class, null, null),
            scope.get(BillingClient::class, null, null),
            scope.get(TracksRepository::class, null, null),
            scope.get(AnalyticsTracker::class, null, null),
            scope.get(MediaFileRepository::class, null, null),
            scope.get(ResourceTextProvider::class, null, null),
            scope.get(AuthRepository::class, null, null),
            scope.get(SessionStore::class, null, null),
            scope.get(FirstLaunchMarker::class, null, null),
            scope.get(FlowController::class, null, null),
        )

        12 -> MusicShareHelper(
            scope.get(),
            scope.get(),
            scope.get(),
        )

        // PermissionChecker receives only GenerationRepository.
        13 -> PermissionChecker(
            scope.get(GenerationRepository::class, null, null),
        )

        14 -> LimitedEventsHandler(
            scope.get(),
            scope.get(),
        )

        // PlayerCache is the only dependency here from the playback package.
        15 -> GenerationCountersHolder(
            scope.get(AppContext::class, null, null),
            scope.get(MusicCommonOptionsFetcher::class, null, null),
            scope.get(AnalyticsTracker::class, null, null),
            scope.get(LimitedEventsRepository::class, null, null),
            scope.get(GenerationCountersRepository::class, null, null),
            scope.get(MediaFileRepository::class, null, null),
            scope.get(PlayerCache::class, null, null),
        )

        // StartupInitializer, RetryPolicy and UiStateHolder take nothing from the scope. Their
        // branches cannot fail because a dependency definition is missing.
        16 -> StartupInitializer()
        17 -> BannerUrlResolver(
            scope.get(UserStateHolder::class, null, null),
            scope.get(AppContext::class, null, null),
            scope.get(Cache::class, null, null),
            scope.get(ImageLoader::class, null, null),
            scope.get(LangRepository::class, null, null),
            scope.get(CrashReporter::class, null, null),
            scope.get(GarmeLixStore::class, null, null),
            scope.get(SessionPrefsRepository::class, null, null),
        )

        // LangSyncHandler's five parameters are resolved by their declared types; index 11 consumes it.
        18 -> LangSyncHandler(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )

        19 -> RepositoryHolder(
            scope.get(StartupRepository::class, null, null),
        )

        // PrefsMigrator is also passed to index 21, so both consumers resolve the same
        // PrefsMigrator definition.
        20 -> ConfigSource(
            scope.get(NetworkStateRepository::class, null, null),
            scope.get(PrefsMigrator::class, null, null),
            scope.get(DataSource::class, null, null),
        )

        // AppCoordinator takes twenty-four arguments, the most of any branch here. A failure in
        // any one of them aborts the whole branch.
        21 -> AppCoordinator(
            scope.get(AppContext::class, null, null),
            scope.get(EventDispatcher::class, null, null),
            scope.get(DelegatingMusicPlayer::class, null, null),
            scope.get(AudioPlayerState::class, null, null),
            scope.get(BillingClient::class, null, null),
            scope.get(AuthProvider::class, null, null),
            scope.get(ImageLoader::class, null, null),
            scope.get(StylesRepository::class, null, null),
            scope.get(SyncRepository::class, null, null),
            scope.get(MusicFileRepository::class, null, null),
            scope.get(SessionStore::class, null, null),
            scope.get(SessionPrefsRepository::class, null, null),
            scope.get(ActivityProvider::class, null, null),
            scope.get(ProfilePrefsRepository::class, null, null),
            scope.get(StartupRepository::class, null, null),
            scope.get(AppInfoRepository::class, null, null),
            scope.get(ResourceTextProvider::class, null, null),
            scope.get(KeyValueStorage::class, null, null),
            scope.get(TokenStateRepository::class, null, null),
            scope.get(PrefsMigrator::class, null, null),
            scope.get(EventTracker::class, null, null),
            scope.get(LoginLogger::class, null, null),
            scope.get(MiscEvents::class, null, null),
            scope.get(ErrorReporter::class, null, null),
        )

        // AppDependencies2 is a distinct type from the one built by the else branch.
        22 -> AppDependencies2(
            scope.get(ScopesProvider::class, null, null),
            scope.get(app.domain.BillingRepository::class, null, null),
            scope.get(ResourceTextProvider::class, null, null),
            scope.get(HealthMonitor::class, null, null),
        )

        23 -> RetryPolicy()
        // AuthSessionManager's seven parameters are resolved by their declared types.
        24 -> AuthSessionManager(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )

        // The Application reads these two: it starts the auth session manager (registered as the
        // CoverMarker it implements, which ActivityDependencies and LoginViewModel resolve) in the io scope.
        25 -> SessionDependencies(
            scope.get(ScopesProvider::class, null, null),
            scope.get<AuthSessionManager>(app.main.CoverMarker::class, null, null),
        )

        26 -> ProfileFacade(
            scope.get(),
            scope.get(),
        )

        // ProfilePrefsStore takes only ProfilePrefsRepository.
        27 -> ProfilePrefsStore(
            scope.get(),
        )

        // Any index outside 0..28, including negative numbers, reaches the else branch below and
        // builds AppDependencies. An unexpected index yields that type instead of throwing.
        28 -> UiStateHolder()
        // Each of AppDependencies' twenty-four parameters is resolved by its declared type.
        else -> AppDependencies(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
