package app.di8

import app.analytics.events.LoginLogger
import app.analytics.events.MiscEvents
import app.consent.ConsentManager
import app.html.BannerUrlResolver
import app.html.StartupInitializer
import app.main.AnalyticsInteractor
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
import app.main.HomeScreenViewModel
import app.main.MusicPlayerViewModel
import app.main.StylesRepositoryImpl
import app.events.InappNotificationEventBus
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
import app.main.UiStateHolder
import app.main.MainViewModel
import app.platform.AppContext
import app.platform.DataSource
import app.platform.HealthMonitor
import app.platform.ScopesProvider
import app.recording.DelegatingMusicPlayer
import app.repository.AppInfoRepository
import app.repository.AuthRepository
import app.repository.ContextHolder
import app.repository.CoverRepository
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
import app.repository.StylesRepository
import app.repository.TokenStateRepository
import app.repository.TracksRepository
import app.state.AnalyticUserPropertiesInteractor
import app.state.LimitedEventsHandler
import app.main.SettingsStateLoader
import tokens.TokensViewModel
import app.repository.RateReviewRepository as RateReviewStore
import analytics2.ErrorReporter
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

        // HomeScreenViewModel's nine parameters are resolved by their declared types; it is the BillingClient
        // that ActivityDependencies takes.
        1 -> HomeScreenViewModel(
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

        // LangSyncHandler is itself built by index 3 here. Branch numbers say nothing about
        // creation order, because each get resolves its dependency when this branch runs.
        2 -> LyricsGeneratorStore(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )

        // LangSyncHandler (the settings' dependencies, which SettingsStateLoader at 18 takes); its five
        // parameters are resolved by their declared types.
        3 -> LangSyncHandler(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )

        // MainViewModel, the debug panel's DebugScreenInteractor, takes ten dependencies by their declared
        // types; its home view model is the HomeScreenViewModel registered as the BillingClient (index 1).
        4 -> MainViewModel(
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
            scope.get<HomeScreenViewModel>(BillingClient::class, null, null),
        )

        5 -> MusicRepositoryFacade(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )

        // StylesRepositoryImpl, the StylesInteractor that MusicGenerationViewModel takes; its three parameters
        // are resolved by their declared types.
        6 -> StylesRepositoryImpl(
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

        // MusicPlayerViewModel, the ViewEventSink that ActivityDependencies takes; its nine parameters are
        // resolved by their declared types.
        8 -> MusicPlayerViewModel(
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

        // AppInitializer, the PlaybackListener that ActivityDependencies and ConsentInteractor take; its four
        // parameters are resolved by their declared types.
        9 -> AppInitializer(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )

        // SessionLimitsManager receives eleven dependencies, so its constructor signature and
        // this list must change together.
        10 -> SessionLimitsManager(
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

        // MusicGenerationManager has the longest list after index 21 at nineteen arguments. It also
        // relies on GenerationCountersHolder from index 15.
        11 -> MusicGenerationManager(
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

        12 -> MusicShareHelper(
            scope.get(),
            scope.get(),
            scope.get(),
        )

        // PermissionChecker (PermissionInteractor) receives only the Context.
        13 -> PermissionChecker(
            scope.get(),
        )

        14 -> LimitedEventsHandler(
            scope.get(),
            scope.get(),
        )

        // GenerationCountersHolder wraps the GenerationCountersRepository alone.
        15 -> GenerationCountersHolder(
            scope.get(),
        )

        // StartupInitializer, InappNotificationEventBus and UiStateHolder take nothing from the scope. Their
        // branches cannot fail because a dependency definition is missing.
        16 -> StartupInitializer()
        17 -> BannerUrlResolver(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )

        // SettingsStateLoader, which SettingsViewModel takes, over the LangSyncHandler of index 3.
        18 -> SettingsStateLoader(
            scope.get(),
        )

        19 -> MusicCommonOptionsFetcher(
            scope.get(),
        )

        // TokensViewModel, the tokens toolbar the main screen's view model takes, one for the app.
        20 -> TokensViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
        )

        // AppDependencies takes twenty-four arguments, the most of any branch here. A failure in
        // any one of them aborts the whole branch.
        21 -> AppDependencies(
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

        // AppDependencies2 is a distinct type from AppDependencies, built by index 21.
        22 -> AppDependencies2(
            scope.get(ScopesProvider::class, null, null),
            scope.get(app.domain.BillingRepository::class, null, null),
            scope.get(ResourceTextProvider::class, null, null),
            scope.get(HealthMonitor::class, null, null),
        )

        23 -> InappNotificationEventBus()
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
        // builds ProofInteractor. An unexpected index yields that type instead of throwing.
        28 -> UiStateHolder()
        // ProofInteractor's ten parameters are resolved by their declared types.
        else -> ProofInteractor(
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
