package app.di.database

import app.analytics.events.Dispatcher
import app.analytics.events.ErrorReporter
import app.banner.BannerViewModel
import app.billing2.FileCache
import app.billing2.ProductListener
import app.billing2.ProductRepository
import app.billing2.ProductSink
import app.billing2.PurchaseRepository
import app.catalog.ProductCatalog
import app.flow.network.AppLogger
import app.flow.network.ConfigStore
import app.flow.network.LoggingStore
import app.flow.network.NetworkMonitor
import app.flow.network.ResourceProvider
import app.html.GarmeLixInteractor
import app.library.ui.LibraryViewModel
import app.main.AlbumRepository
import app.main.ArtistRepository
import app.main.AudioPlayerState
import app.main.AudioQualityState
import app.main.ConfigSource
import app.main.ContactsSource
import app.main.Database
import app.main.DownloadCallback
import app.main.EventListener
import app.main.ExploreInteractor
import app.main.FavoritesRepository
import app.main.FeatureFlagInteractor
import app.main.LibraryRepository
import app.main.MediaMarker
import app.main.PlaybackController
import app.main.PlaybackListener
import app.main.PlaybackState
import app.main.RecordMarker
import app.main.ScreenStateListener
import app.main.SearchRepository
import app.main.SettingsSink
import app.main.SettingsSource
import app.main.StateHolderContract
import app.main.ViewEventSink
import app.music.MusicDetailViewModel
import app.pelririx.MusicGenerationViewModel
import app.navigation.Navigator2
import app.player.PlayerViewModel
import app.session.UserSessionStore
import app.state.MediaStore2
import app.time.Clock
import app.tutorial2.AccountState
import app.tutorial2.ConnectivityState
import app.tutorial2.UserPreferences
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * The feature view-model definitions (FeatureDefinitions): KoinModuleLambda cases 8 and 14 (LibraryViewModel 28,
 * MusicDetailViewModel 29, the else branch, BannerViewModel 25) and ModuleLambda case 25
 * (MusicGenerationViewModel 19). Each branch takes a Koin Scope and a ParametersHolder.
 */
@Suppress("FunctionName")
class FeatureDefinitions(
    @JvmField val caseIndex: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * The argument types must match the branch chosen by caseIndex. On a mismatch the casts throw
     * ClassCastException before anything is built.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return when (caseIndex) {
            19 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                // The twelve dependencies are resolved in the order written. If any of them has no
                // definition in scope, scope.get throws and no MusicGenerationViewModel is built.
                val playerViewModel = scope.get<PlayerViewModel>()
                val navigator = scope.get<Navigator2>()
                val eventListener = scope.get<EventListener>()
                val recordMarker = scope.get<RecordMarker>()
                val albumRepository = scope.get<AlbumRepository>()
                val searchRepository = scope.get<SearchRepository>()
                val database = scope.get<Database>()
                val settingsSink = scope.get<SettingsSink>()
                val playbackController = scope.get<PlaybackController>()
                val libraryRepository = scope.get<LibraryRepository>()
                val appLogger = scope.get<AppLogger>()
                val errorReporter = scope.get<ErrorReporter>()

                MusicGenerationViewModel(playerViewModel, navigator, eventListener, recordMarker, albumRepository, searchRepository, database, settingsSink, playbackController, libraryRepository, appLogger, errorReporter)
            }

            25 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                // Both reads ask for a String, and BannerViewModel takes them as its first two
                // arguments in this order, so callers pass the two values in that order. A missing
                // value throws DefinitionParameterException naming the String type before any
                // dependency is resolved.
                val firstValue = p.getOrNull<String>(String::class)
                    ?: throw DefinitionParameterException("No value found for type '" + String::class.getFullName() + "'")
                val secondValue = p.getOrNull<String>(String::class)
                    ?: throw DefinitionParameterException("No value found for type '" + String::class.getFullName() + "'")
                // The scope lookups run only after both String parameters are found. A missing
                // definition for any of the twenty-three types stops construction at that point.
                val userSessionStore = scope.get<UserSessionStore>()
                val garmeLixInteractor = scope.get<GarmeLixInteractor>()
                val downloadCallback = scope.get<DownloadCallback>()
                val mediaStore = scope.get<MediaStore2>()
                val settingsSource = scope.get<SettingsSource>()
                val playbackListener = scope.get<PlaybackListener>()
                val settingsSink = scope.get<SettingsSink>()
                val libraryRepository = scope.get<LibraryRepository>()
                val contactsSource = scope.get<ContactsSource>()
                val fileCache = scope.get<FileCache>()
                val productListener = scope.get<ProductListener>()
                val productSink = scope.get<ProductSink>()
                val productRepository = scope.get<ProductRepository>()
                val purchaseRepository = scope.get<PurchaseRepository>()
                val productCatalog = scope.get<ProductCatalog>()
                val networkMonitor = scope.get<NetworkMonitor>()
                val appLogger = scope.get<AppLogger>()
                val connectivityState = scope.get<ConnectivityState>()
                val accountState = scope.get<AccountState>()
                val userPreferences = scope.get<UserPreferences>()
                val resourceProvider = scope.get<ResourceProvider>()
                val navigator = scope.get<Navigator2>()
                val clock = scope.get<Clock>()

                BannerViewModel(firstValue, secondValue, userSessionStore, garmeLixInteractor, downloadCallback, mediaStore, settingsSource, playbackListener, settingsSink, libraryRepository, contactsSource, fileCache, productListener, productSink, productRepository, purchaseRepository, productCatalog, networkMonitor, appLogger, connectivityState, accountState, userPreferences, resourceProvider, navigator, clock)
            }

            28 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                // As with the other view models, one unresolvable dependency aborts the whole
                // construction.
                val playerViewModel = scope.get<PlayerViewModel>()
                val navigator = scope.get<Navigator2>()
                val userSessionStore = scope.get<UserSessionStore>()
                val favoritesRepository = scope.get<FavoritesRepository>()
                val artistRepository = scope.get<ArtistRepository>()
                val viewEventSink = scope.get<ViewEventSink>()
                val configSource = scope.get<ConfigSource>()
                val playbackState = scope.get<PlaybackState>()
                val featureFlagInteractor = scope.get<FeatureFlagInteractor>()
                val screenStateListener = scope.get<ScreenStateListener>()
                val dispatcher = scope.get<Dispatcher>()

                LibraryViewModel(playerViewModel, navigator, userSessionStore, favoritesRepository, artistRepository, viewEventSink, configSource, playbackState, featureFlagInteractor, screenStateListener, dispatcher)
            }

            else -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                // Three Strings are read in turn as musicId, routeSource and routeScreen, so
                // callers pass them in that order. If any one is missing,
                // DefinitionParameterException is thrown and nothing from scope is resolved.
                val musicId = p.getOrNull<String>(String::class)
                    ?: throw DefinitionParameterException("No value found for type '" + String::class.getFullName() + "'")
                val routeSource = p.getOrNull<String>(String::class)
                    ?: throw DefinitionParameterException("No value found for type '" + String::class.getFullName() + "'")
                val routeScreen = p.getOrNull<String>(String::class)
                    ?: throw DefinitionParameterException("No value found for type '" + String::class.getFullName() + "'")
                val navigator = scope.get<Navigator2>()
                val artistRepository = scope.get<ArtistRepository>()
                val exploreInteractor = scope.get<ExploreInteractor>()
                val audioPlayerState = scope.get<AudioPlayerState>()
                val audioQualityState = scope.get<AudioQualityState>()
                val downloadCallback = scope.get<DownloadCallback>()
                val mediaMarker = scope.get<MediaMarker>()
                val playbackState = scope.get<PlaybackState>()
                val libraryRepository = scope.get<LibraryRepository>()
                val screenStateListener = scope.get<ScreenStateListener>()
                val configSource = scope.get<ConfigSource>()
                val stateHolder = scope.get<StateHolderContract>()
                val configStore = scope.get<ConfigStore>()
                val loggingStore = scope.get<LoggingStore>()
                val appLogger = scope.get<AppLogger>()
                val dispatcher = scope.get<Dispatcher>()

                MusicDetailViewModel(musicId, routeSource, routeScreen, navigator, artistRepository, exploreInteractor, audioPlayerState, audioQualityState, downloadCallback, mediaMarker, playbackState, libraryRepository, screenStateListener, configSource, stateHolder, configStore, loggingStore, appLogger, dispatcher)
            }
        }
    }
}
