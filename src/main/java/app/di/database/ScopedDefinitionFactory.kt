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
import app.coroutines.CoroutineSwitchElement
import app.coroutines.context.StackFrameBuffer
import app.data.FtpConfigRepository
import app.datastore.DataStore
import app.download.MusicDownloader
import app.flow.network.AppLogger
import app.flow.network.ConfigStore
import app.flow.network.LoggingStore
import app.flow.network.NetworkMonitor
import app.flow.network.ResourceProvider
import app.flow.prefs.PremiumStateFetcher
import app.flow.prefs.RandomSessionPreferences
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
import app.math.MathUtil
import app.media2.JsonHolder
import app.music.MusicDetailViewModel
import app.pelririx.MusicGenerationViewModel
import app.navigation.Navigator2
import app.player.PlayerViewModel
import app.remote.AuthRepositoryImpl
import app.remote.ContentRemoteHolder
import app.remote.CoverRepository
import app.remote.DateRemoteRepository
import app.remote.GenerationRepository
import app.remote.LyricsRemoteSource
import app.remote.MusicRemoteRepository
import app.remote.ProfileRemoteRepository
import app.remote.ProfileRemoteRepository2
import app.remote.ProofRemoteRepository
import app.remote.RemoteConfigManager
import app.remote.SingerRepositoryImpl
import app.remote.TracksRemoteRepository
import app.remote.VocalRepository
import kotlinx.serialization.json.Json
import app.session.UserSessionStore
import app.state.MediaStore2
import app.time.Clock
import app.tutorial2.AccountState
import app.tutorial2.ConnectivityState
import app.tutorial2.UserPreferences
import app.ui.binding.BindingScope
import app.ui.direction.LayoutDirection
import app.ui.item.FloatDataItem
import app.ui.pair.Pair2
import app.ui.source.MapSource
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import org.bridera.beltara.api.downloader.IFileDownloader
import org.bridera.beltara.api.managers.IAuthRemoteManager
import org.bridera.beltara.api.managers.IContentRemoteManager
import org.bridera.beltara.api.managers.ICoverRemoteManager
import org.bridera.beltara.api.managers.IDateRemoteManager
import org.bridera.beltara.api.managers.IFtpConfigRemoteManager
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.managers.IProfileRemoteManager
import org.bridera.beltara.api.managers.IProofRemoteManager
import org.bridera.beltara.api.managers.ISingerRemoteManager
import org.bridera.beltara.api.managers.ITracksRemoteManager
import org.bridera.beltara.api.managers.IVocalRemoteManager
import org.bridera.beltara.api.managers.IWritelyApiRemoteManager
import kotlin.coroutines.CoroutineContext

/**
 * One class serves many definitions. caseIndex picks the branch, and each instance acts as a
 * single two-argument function. Most branches are dependency definitions that take a Koin Scope
 * and a ParametersHolder. Branches 18 and 21–23 fold over coroutine context elements, and 20, 24,
 * 26 and 27 take other argument pairs.
 */
@Suppress("FunctionName")
class ScopedDefinitionFactory(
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
            0 -> {
                // Every definition branch resolves its dependencies from scope on each call and
                // constructs a new object. Whether that object is shared depends on how the
                // definition is registered.
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val dataStore = scope.get<DataStore>()

                RandomSessionPreferences(dataStore)
            }

            1 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val dataStore = scope.get<DataStore>()

                PremiumStateFetcher(dataStore)
            }

            2 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iFileDownloader = scope.get<IFileDownloader>()

                MusicDownloader(iFileDownloader)
            }

            3 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iWritelyApiRemoteManager = scope.get<IWritelyApiRemoteManager>()

                LyricsRemoteSource(iWritelyApiRemoteManager)
            }

            4 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iProfileRemoteManager = scope.get<IProfileRemoteManager>()

                ProfileRemoteRepository(iProfileRemoteManager)
            }

            5 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iVocalRemoteManager = scope.get<IVocalRemoteManager>()

                VocalRepository(iVocalRemoteManager)
            }

            6 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iAuthRemoteManager = scope.get<IAuthRemoteManager>()

                AuthRepositoryImpl(iAuthRemoteManager)
            }

            7 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val dateRemoteManager = scope.get<IDateRemoteManager>()

                DateRemoteRepository(dateRemoteManager)
            }

            8 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val jsonMapper = scope.get<Json>()

                RemoteConfigManager(jsonMapper)
            }

            9 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iCoverRemoteManager = scope.get<ICoverRemoteManager>()
                // The same IProfileRemoteManager type is also requested by branches 4 and 11.
                // CoverRepository takes it as its second argument, after the cover manager.
                val iProfileRemoteManager = scope.get<IProfileRemoteManager>()

                CoverRepository(iCoverRemoteManager, iProfileRemoteManager)
            }

            10 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iSingerRemoteManager = scope.get<ISingerRemoteManager>()

                SingerRepositoryImpl(iSingerRemoteManager)
            }

            11 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iProfileRemoteManager = scope.get<IProfileRemoteManager>()

                ProfileRemoteRepository2(iProfileRemoteManager)
            }

            12 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iContentRemoteManager = scope.get<IContentRemoteManager>()

                ContentRemoteHolder(iContentRemoteManager)
            }

            13 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iGenerationRemoteManager = scope.get<IGenerationRemoteManager>()
                // GenerationRepository takes the generation manager first and the JsonHolder
                // second.
                val jsonHolder = scope.get<JsonHolder>()

                GenerationRepository(iGenerationRemoteManager, jsonHolder)
            }

            14 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iTracksRemoteManager = scope.get<ITracksRemoteManager>()

                TracksRemoteRepository(iTracksRemoteManager)
            }

            15 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iTracksRemoteManager = scope.get<ITracksRemoteManager>()

                MusicRemoteRepository(iTracksRemoteManager)
            }

            16 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iFtpConfigRemoteManager = scope.get<IFtpConfigRemoteManager>()

                FtpConfigRepository(iFtpConfigRemoteManager)
            }

            17 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iProofRemoteManager = scope.get<IProofRemoteManager>()

                ProofRemoteRepository(iProofRemoteManager)
            }

            // Counts the elements of a coroutine context
            18 -> {
                // Every element adds one whatever its type, so the result is the starting value
                // plus the number of elements.
                val acc = p1 as Int
                val element = p2 as CoroutineContext.Element

                acc + 1
            }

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

            // Horizontal offset for a start-aligned bias, mirrored for right-to-left layouts
            20 -> {
                val input = p1 as Int
                val dir = p2 as LayoutDirection

                // For any direction other than Ltr the factor is 1 + 1 = 2, so the result is the
                // whole input. For Ltr it is 1 - 1 = 0. With input 100, a right-to-left layout
                // gives 100 and Ltr gives 0. Math.round turns the Float product back into an Int.
                Math.round((1 + (if (dir != LayoutDirection.Ltr) -1.0f * -1 else -1.0f)) * (input / 2.0f))
            }

            // Counts switch elements; a zero count yields the element itself
            21 -> {
                val acc = p1
                val element = p2 as CoroutineContext.Element

                // Elements that are not switch elements pass the accumulator through unchanged, so
                // they never affect the count.
                if (element is CoroutineSwitchElement) {
                    // A non-Int accumulator means one switch element was kept earlier, so it
                    // counts as 1 and the next one makes 2. Folding from 0 gives 0 over no switch
                    // elements, the element itself over one, and 3 over three.
                    val count = acc as? Int ?: 1
                    if (count == 0) element else count + 1
                } else acc
            }

            // Keeps the first switch element found
            22 -> {
                val existing = p1 as CoroutineSwitchElement?
                val element = p2 as CoroutineContext.Element

                // Once a switch element is held, later ones are ignored. While nothing is held,
                // non-switch elements give null, so a context with no switch element folds to
                // null.
                existing ?: element as? CoroutineSwitchElement
            }

            // Stores each switch element with the value it returns for the buffer's context
            23 -> {
                val state = p1 as StackFrameBuffer
                val element = p2 as CoroutineContext.Element

                // The value and the element are written at the same index before index moves on,
                // so values[i] always pairs with elements[i]. updateThreadContext runs once per
                // switch element, in fold order, and its return value is what gets stored.
                if (element is CoroutineSwitchElement) {
                    val toRestore = element.updateThreadContext(state.context)
                    val index = state.index
                    state.values[index] = toRestore
                    state.index = index + 1
                    state.elements[index] = element
                }
                state
            }

            24 -> {
                val state = p1 as BindingScope
                val pair = p2 as Pair2

                // Only the two ends of bounds go into the list, first before last.
                listOf(pair.bounds.first, pair.bounds.last)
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

            26 -> {
                val state = p1 as BindingScope
                val source = p2 as MapSource

                // An empty map becomes null, so the result is either a non-empty map or null,
                // never an empty map.
                source.map.takeIf { !it.isEmpty() }
            }

            27 -> {
                val state = p1 as BindingScope
                val item = p2 as FloatDataItem

                // The list holds key, the scale and label, in that order. scale.value is passed
                // through MathUtil.clamp with bounds -0.5f and 0.5f.
                listOf(item.key, MathUtil.clamp(item.scale.value, -0.5f, 0.5f), item.label)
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
