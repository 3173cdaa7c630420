/*
 * Builds dependency objects for Koin definitions, one Function2 instance per definition, with the
 * immutable kind chosen at construction deciding which object a call creates. Most kinds cast p1
 * to a Koin Scope, resolve each constructor argument by class through scope.get with no qualifier
 * and no parameters, and then call the constructor. A few kinds use no-argument constructors and
 * never read p1. Kinds 25 to 27 also read call-time values from p2, a ParametersHolder. No state
 * is shared between kinds or between calls, and every kind not matched explicitly, 0 included,
 * builds a DimenRepositoryDelegate.
 */
package app.compose.content

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import androidx.work.WorkerParameters
import app.activity.ActivityDependencies
import app.analytics.events.LoginLogger
import app.audio.AlarmManagerHolder
import app.banner2.MainViewModel
import app.data.ImageCache
import app.auth.JsonParser
import app.debug2.DebugViewModel
import app.platform.DeviceInfoProvider
import app.device.DeviceInfoRepository
import app.di5.AccountProvider
import app.di5.ActivityHolder
import app.di5.AndroidContextProvider
import app.di5.AppPermissionProvider
import app.di5.AppStateProvider
import app.main.MusicGenerationInteractor
import app.di5.ApplicationInfoProvider
import app.di5.ContextHolder
import app.di5.ContextModule
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.di5.DispatchersProvider
import app.di5.DisplayInfoProvider
import app.di5.LimitedEventsHolder
import app.di5.LocaleProvider
import app.di5.NotificationHelper
import app.di5.NotificationSender
import app.di5.ClientProvider
import app.di5.WorkManagerHolder
import app.flow.model.ScreenSpec
import app.flow.network.ConfigStore
import app.flow.network.FtpConfigDependencies
import app.usecases.MarkOnboardingAsShown
import app.flow.network.NetworkFlow
import app.tutorial.MarkOnboardTutorialAsCompleted
import app.flow.network.RemoteConfigDependencies
import app.html.GarmeLixInteractor
import app.image.ImageLoaderProvider
import app.login.LoginViewModel
import app.main.AlbumRepository
import app.main.AnalyticsInteractor
import app.main.AppDependencies2
import app.main.ArtistRepository
import app.main.BillingClient
import app.main.ConfigSource
import app.main.ConsentController
import app.main.ContactsSource
import app.main.CoverMarker
import app.main.Database
import app.main.DatabaseInfoDelegate
import app.main.DebugScreenInteractor
import app.main.DownloadCallback
import app.main.ExploreInteractor
import app.main.FavoritesRepository
import app.main.FcmRegistrar
import app.main.FeatureFlagInteractor
import app.main.LibraryRepository
import app.main.MandatoryEventsInteractor
import app.main.MediaMarker
import app.main.PlaybackController
import app.main.PlaybackListener
import app.main.PlaybackState
import app.main.ReadOnlyStateContract
import app.main.SessionDependencies
import app.main.SessionInteractor
import app.main.SettingsRepository
import app.main.SettingsSink
import app.main.SettingsSource
import app.main.StateHolderContract
import app.main.ViewEventSink
import app.main.ViewEventSource
import app.navigation.Navigator2
import app.resources.DimenResources
import app.resources.DrawableResources
import app.resources.StringResources
import app.state.LimitedEventsHandler
import androidx.work.WorkManager
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import org.bridera.beltara.app.workers.music.MusicDownloadWorker
import org.bridera.beltara.app.workers.music.SetMusicTrackStatusCheckWorker
import resources.delegates.DimenProvider
import resources.delegates.DimenRepositoryDelegate
import resources.delegates.StringProvider
import resources.delegates.StringRepositoryDelegate

/** Several definition lambdas in one class; [kind] selects which one runs. */
class KoinDefinitionFactory(val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Every kind expects p1 to be a Koin Scope. Kinds 25 to 27 also expect p2 to be a
     * ParametersHolder. A wrong argument type fails with ClassCastException. (Kind 0, a library lambda R8 merged
     * here, is MergedLibraryLambdas.)
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Branches match the kind by exact value. If any scope.get call inside a branch throws,
        // invoke throws too and the constructor is never reached, so no partly built object is
        // returned.
        when (this.kind) {
            1 -> {
                val scope = p1 as Scope
                // The holder wraps whatever AlarmManager definition the scope provides; kind 25
                // resolves the same type directly instead of through this holder.
                val manager: AlarmManager = scope.get(AlarmManager::class, null, null)
                return AlarmManagerHolder(manager)
            }
            2 -> {
                val scope = p1 as Scope
                // androidApplication() reads the Application registered with Koin, so this kind
                // and kind 14 fail if Koin was started without an Android context.
                return WorkManager.getInstance(scope.androidApplication())
            }
            3 -> {
                val scope = p1 as Scope
                // Eighteen dependencies are resolved one by one in this order, and the first one
                // without a definition stops the branch.
                val sessionDependencies: SessionDependencies = scope.get(SessionDependencies::class, null, null)
                val settingsRepository: SettingsRepository = scope.get(SettingsRepository::class, null, null)
                val playbackListener: PlaybackListener = scope.get(PlaybackListener::class, null, null)
                val analyticsInteractor: AnalyticsInteractor = scope.get(AnalyticsInteractor::class, null, null)
                val viewEventSource: ViewEventSource = scope.get(ViewEventSource::class, null, null)
                val billingClient: BillingClient = scope.get(BillingClient::class, null, null)
                val configSource: ConfigSource = scope.get(ConfigSource::class, null, null)
                val coverMarker: CoverMarker = scope.get(CoverMarker::class, null, null)
                val database: Database = scope.get(Database::class, null, null)
                val viewEventSink: ViewEventSink = scope.get(ViewEventSink::class, null, null)
                val consentController: ConsentController = scope.get(ConsentController::class, null, null)
                val downloadCallback: DownloadCallback = scope.get(DownloadCallback::class, null, null)
                val remoteConfigDependencies: RemoteConfigDependencies =
                    scope.get(RemoteConfigDependencies::class, null, null)
                val appDependencies: AppDependencies2 = scope.get(AppDependencies2::class, null, null)
                val featureFlagInteractor: FeatureFlagInteractor = scope.get(FeatureFlagInteractor::class, null, null)
                val fcmRegistrar: FcmRegistrar = scope.get(FcmRegistrar::class, null, null)
                val databaseInfoDelegate: DatabaseInfoDelegate = scope.get(DatabaseInfoDelegate::class, null, null)
                val ftpConfigDependencies: FtpConfigDependencies = scope.get(FtpConfigDependencies::class, null, null)
                // Arguments are positional and do not follow the resolution order above.
                // appDependencies, featureFlagInteractor and fcmRegistrar come before
                // remoteConfigDependencies, and ftpConfigDependencies comes before
                // databaseInfoDelegate, so any change must match the constructor's parameter
                // order, not the order of the gets.
                return ActivityDependencies(
                    sessionDependencies, settingsRepository, playbackListener, analyticsInteractor,
                    viewEventSource, billingClient, configSource, coverMarker, database, viewEventSink,
                    consentController, downloadCallback, appDependencies, featureFlagInteractor, fcmRegistrar,
                    remoteConfigDependencies, ftpConfigDependencies, databaseInfoDelegate
                )
            }
            4 -> {
                val scope = p1 as Scope
                val deviceInfoProvider: DeviceInfoProvider = scope.get(DeviceInfoProvider::class, null, null)
                return DeviceInfoRepository(deviceInfoProvider)
            }
            // Kinds 5, 6, 7, 9, 11, 21 and 22 call no-argument constructors and never cast p1, so
            // they do not fail whatever p1 holds.
            5 -> { return AccountProvider() }
            6 -> { return ActivityHolder() }
            7 -> { return DispatchersImpl() }
            8 -> {
                val scope = p1 as Scope
                // Needs a DispatchersProvider definition resolvable in the same scope; otherwise
                // this kind throws before the holder is built.
                val dispatchersProvider: DispatchersProvider = scope.get(DispatchersProvider::class, null, null)
                return CoroutineScopesHolder(dispatchersProvider)
            }
            9 -> { return AppStateProvider() }
            10 -> {
                val scope = p1 as Scope
                // The holder receives the LimitedEventsHandler found by class in the scope and
                // nothing else.
                val limitedEventsHandler: LimitedEventsHandler = scope.get(LimitedEventsHandler::class, null, null)
                return LimitedEventsHolder(limitedEventsHandler)
            }
            11 -> { return ApplicationInfoProvider() }
            12 -> {
                val scope = p1 as Scope
                // Kinds 12, 13 and 15 each resolve the same ClientProvider type and differ only in
                // which resources wrapper they return.
                val resourcesProvider: ClientProvider = scope.get(ClientProvider::class, null, null)
                return StringResources(resourcesProvider)
            }
            13 -> {
                val scope = p1 as Scope
                val resourcesProvider: ClientProvider = scope.get(ClientProvider::class, null, null)
                return DimenResources(resourcesProvider)
            }
            14 -> {
                val scope = p1 as Scope
                val application: Application = scope.androidApplication()
                // The context is assigned as a property after construction rather than passed to
                // the constructor, and the value stored is the Application, not an activity
                // context.
                val provider = AndroidContextProvider()
                provider.context = application
                return provider
            }
            15 -> {
                val scope = p1 as Scope
                val resourcesProvider: ClientProvider = scope.get(ClientProvider::class, null, null)
                return DrawableResources(resourcesProvider)
            }
            16 -> {
                val scope = p1 as Scope
                // Kinds 16 and 18 look up Context as an ordinary definition by class, while kinds
                // 19, 20, 25 and 26 go through androidContext().
                val context: Context = scope.get(Context::class, null, null)
                return NotificationHelper(context)
            }
            17 -> {
                val scope = p1 as Scope
                // Looks up WorkManager by class, so the holder wraps whatever definition is bound
                // to that type in the scope.
                val workManager: WorkManager = scope.get(WorkManager::class, null, null)
                return WorkManagerHolder(workManager)
            }
            18 -> {
                val scope = p1 as Scope
                val context: Context = scope.get(Context::class, null, null)
                return ContextHolder(context)
            }
            19 -> {
                val scope = p1 as Scope
                val context: Context = scope.androidContext()
                return DisplayInfoProvider(context)
            }
            20 -> {
                val scope = p1 as Scope
                val context: Context = scope.androidContext()
                return ContextModule(context)
            }
            21 -> { return AppPermissionProvider() }
            22 -> { return LocaleProvider() }
            23 -> {
                val scope = p1 as Scope
                // Nineteen dependencies are resolved here in the same order that the MainViewModel
                // constructor takes them.
                val navigator: Navigator2 = scope.get(Navigator2::class, null, null)
                val notificationSender: NotificationSender = scope.get(NotificationSender::class, null, null)
                val consentController: ConsentController = scope.get(ConsentController::class, null, null)
                val mediaMarker: MediaMarker = scope.get(MediaMarker::class, null, null)
                val libraryRepository: LibraryRepository = scope.get(LibraryRepository::class, null, null)
                val favoritesRepository: FavoritesRepository = scope.get(FavoritesRepository::class, null, null)
                val mandatoryEventsInteractor: MandatoryEventsInteractor =
                    scope.get(MandatoryEventsInteractor::class, null, null)
                val settingsRepository: SettingsRepository = scope.get(SettingsRepository::class, null, null)
                val settingsSink: SettingsSink = scope.get(SettingsSink::class, null, null)
                val albumRepository: AlbumRepository = scope.get(AlbumRepository::class, null, null)
                val exploreInteractor: ExploreInteractor = scope.get(ExploreInteractor::class, null, null)
                val sessionInteractor: SessionInteractor = scope.get(SessionInteractor::class, null, null)
                val playbackController: PlaybackController = scope.get(PlaybackController::class, null, null)
                val downloadCallback: DownloadCallback = scope.get(DownloadCallback::class, null, null)
                val garmeLixInteractor: GarmeLixInteractor = scope.get(GarmeLixInteractor::class, null, null)
                val imageCache: ImageCache = scope.get(ImageCache::class, null, null)
                val networkFlow: NetworkFlow = scope.get(NetworkFlow::class, null, null)
                val imageLoaderProvider: ImageLoaderProvider = scope.get(ImageLoaderProvider::class, null, null)
                val screenSpec: ScreenSpec = scope.get(ScreenSpec::class, null, null)
                return MainViewModel(
                    navigator, notificationSender, consentController, mediaMarker, libraryRepository,
                    favoritesRepository, mandatoryEventsInteractor, settingsRepository, settingsSink,
                    albumRepository, exploreInteractor, sessionInteractor, playbackController, downloadCallback,
                    garmeLixInteractor, imageCache, networkFlow, imageLoaderProvider, screenSpec
                )
            }
            24 -> {
                val scope = p1 as Scope
                val navigator: Navigator2 = scope.get(Navigator2::class, null, null)
                val debugScreenInteractor: DebugScreenInteractor = scope.get(DebugScreenInteractor::class, null, null)
                val store: ConfigStore = scope.get(ConfigStore::class, null, null)
                // Arguments follow the resolution order: the navigator first, then the interactor,
                // then the config store.
                return DebugViewModel(navigator, debugScreenInteractor, store)
            }
            25 -> {
                val scope = p1 as Scope
                // The cast fails if p2 is null or not a ParametersHolder, so this worker and kinds
                // 26 and 27 must be requested with parameters supplied.
                val holder = p2 as ParametersHolder
                val context: Context = scope.androidContext()
                // Reads the first positional parameter and treats it as WorkerParameters. If it is
                // absent or of another type, the call fails rather than falling back to a default.
                val parameters: WorkerParameters = holder.get(0)
                val manager: AlarmManager = scope.get(AlarmManager::class, null, null)
                val artistRepository: ArtistRepository = scope.get(ArtistRepository::class, null, null)
                return SetMusicTrackStatusCheckWorker(context, parameters, manager, artistRepository)
            }
            26 -> {
                val scope = p1 as Scope
                val holder = p2 as ParametersHolder
                val context: Context = scope.androidContext()
                val parameters: WorkerParameters = holder.get(0)
                // Unlike kind 25, this worker takes a WorkManagerHolder, the type kind 17
                // constructs, instead of an AlarmManager, and it also gets a
                // MusicGenerationInteractor.
                val workManagerHolder: WorkManagerHolder = scope.get(WorkManagerHolder::class, null, null)
                val albumRepository: MusicGenerationInteractor = scope.get(MusicGenerationInteractor::class, null, null)
                val artistRepository: ArtistRepository = scope.get(ArtistRepository::class, null, null)
                return MusicDownloadWorker(context, parameters, workManagerHolder, albumRepository, artistRepository)
            }
            27 -> {
                val scope = p1 as Scope
                val holder = p2 as ParametersHolder
                // Finds the first parameter of type String regardless of its position. If there is
                // none, it throws DefinitionParameterException with a message naming the full
                // type, for example No value found for type 'kotlin.String'.
                val argument: String = holder.getOrNull<String>(String::class)
                    ?: throw DefinitionParameterException(
                        "No value found for type '" + String::class.getFullName() + "'"
                    )
                val navigator: Navigator2 = scope.get(Navigator2::class, null, null)
                val coverMarker: CoverMarker = scope.get(CoverMarker::class, null, null)
                val jsonParser: JsonParser = scope.get(JsonParser::class, null, null)
                val configSource: ConfigSource = scope.get(ConfigSource::class, null, null)
                val readOnlyStateContract: ReadOnlyStateContract = scope.get(ReadOnlyStateContract::class, null, null)
                val settingsSource: SettingsSource = scope.get(SettingsSource::class, null, null)
                val stateHolderContract: StateHolderContract = scope.get(StateHolderContract::class, null, null)
                val playbackState: PlaybackState = scope.get(PlaybackState::class, null, null)
                val mediaMarker: MediaMarker = scope.get(MediaMarker::class, null, null)
                val libraryRepository: LibraryRepository = scope.get(LibraryRepository::class, null, null)
                val contactsSource: ContactsSource = scope.get(ContactsSource::class, null, null)
                // Written fully qualified because app.di5.AppStateProvider, the type kind 9
                // builds, is imported under the same simple name. This lookup must target the
                // app.flow.network type.
                val networkEvents: app.flow.network.AppStateProvider = scope.get(app.flow.network.AppStateProvider::class, null, null)
                val networkMonitor: MarkOnboardingAsShown = scope.get(MarkOnboardingAsShown::class, null, null)
                val userPreferences: MarkOnboardTutorialAsCompleted = scope.get(MarkOnboardTutorialAsCompleted::class, null, null)
                val loginLogger: LoginLogger = scope.get(LoginLogger::class, null, null)
                // Sixteen arguments are passed: the String parameter comes first, followed by the
                // fifteen dependencies in the order they were resolved.
                return LoginViewModel(
                    argument, navigator, coverMarker, jsonParser, configSource, readOnlyStateContract,
                    settingsSource, stateHolderContract, playbackState, mediaMarker, libraryRepository,
                    contactsSource, networkEvents, networkMonitor, userPreferences, loginLogger
                )
            }
            28 -> {
                val scope = p1 as Scope
                val stringProvider: StringProvider = scope.get(StringProvider::class, null, null)
                // Kind 28 and the else branch are the two repository delegates, and each wraps one
                // provider resolved from the scope.
                return StringRepositoryDelegate(stringProvider)
            }
            else -> {
                // Reached for any kind outside 1 to 28, so this branch also handles 0, negative
                // values and every kind above 28.
                val scope = p1 as Scope
                val dimenProvider: DimenProvider = scope.get(DimenProvider::class, null, null)
                return DimenRepositoryDelegate(dimenProvider)
            }
        }
    }
}
