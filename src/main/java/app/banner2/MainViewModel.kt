package app.banner2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.feedback.BottomSheetDismissed
import app.feedback.BottomSheetState
import app.data.ImageCache
import app.di5.NotificationSender
import app.emit.StateHandlerImpl
import app.flow.model.CoverScreen
import app.flow.model.CoverTutorialScreen
import app.flow.model.DebugScreen
import app.flow.model.ExploreScreen
import app.flow.model.GarmeLixScreen
import app.flow.model.GenerationScreen
import app.flow.model.HomeScreen
import app.flow.model.LoginScreen
import app.flow.model.MusicLibraryItemScreen
import app.flow.model.MusicLibraryScreen
import app.flow.model.OnboardingScreen
import app.flow.model.ProfileScreen
import app.flow.model.ProofOfCreationScreen
import app.flow.model.ScreenKind
import app.flow.model.SettingsScreen
import app.flow.model.TutorialOnboardScreen
import app.flow.model.UnknownScreen
import app.flow.model.VoiceCreateScreen
import app.flow.model.VoiceListScreen
import app.flow.model.ScreenSpec
import app.flow.model.SystemBarsStyle
import app.flow.model.SystemBarsStyleColor
import app.flow.network.NetworkFlow
import app.html.GarmeLixInteractor
import app.image.ImageLoaderProvider
import app.main.AlbumRepository
import app.main.ConsentController
import app.main.DownloadCallback
import app.main.ExploreInteractor
import app.main.FavoritesRepository
import app.main.LibraryRepository
import app.main.ReminderAlarmScheduler
import app.main.ReminderScheduler
import app.main.SharedTextEmitter
import app.main.TextEvent
import app.main.MandatoryEventsInteractor
import app.main.MediaMarker
import app.main.OverlayInteractorImpl
import app.main.OverlayState
import app.main.PlaybackController
import app.main.SessionInteractor
import app.main.SettingsRepository
import app.main.SettingsSink
import app.main.ToastInteractor
import app.navigation.Navigator2
import app.navigation.Route
import app.ui.compose.BannerState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ui.ScreenUi

/**
 * MainActivity's view model; KoinDefinitionFactory(23) builds it with these 19 arguments, each
 * under the type the dependency graph registers it as. It holds the screen the activity's intent
 * asks for, hands text shared to the app on, refreshes the feed when the activity resumes, and
 * holds the error sheets that the error events (EventHub, handed as settingsSink) raise.
 */
class MainViewModel(
    val navigator: Navigator2,
    val notificationSender: NotificationSender,
    val profileInteractor: ConsentController,
    val toastInteractor: MediaMarker,
    val libraryRepository: LibraryRepository,
    val mainTabActionInteractor: FavoritesRepository,
    val mandatoryEventsInteractor: MandatoryEventsInteractor,
    val appLaunchInitializer: SettingsRepository,
    val settingsSink: SettingsSink,
    val musicGenerationInteractor: AlbumRepository,
    val musicRepository: ExploreInteractor,
    val sessionInteractor: SessionInteractor,
    val playbackController: PlaybackController,
    val downloadCallback: DownloadCallback,
    val garmeLixInteractor: GarmeLixInteractor,
    val imageCache: ImageCache,
    val networkFlow: NetworkFlow,
    val imageLoaderProvider: ImageLoaderProvider,
    val trackerScreenNavigation: ScreenSpec,
) : ViewModel(), KoinComponent {

    /** The screen the latest handled intent asks for; NONE when it asks for none. */
    private val _route = MutableStateFlow(PlayerFlowProducer.NONE)
    val route: StateFlow<PlayerFlowProducer> = _route.asStateFlow()

    /** Becomes true once the main screen has been shown (ViewModelContent's onScreenShown). */
    private val screenShown = MutableStateFlow(false)

    /** The error sheets SessionEventHandler shows: no internet, try again, and the dismiss one. */
    val pendingState = MutableStateFlow<BottomSheetState>(BottomSheetDismissed)
    val toastState = MutableStateFlow<BottomSheetState>(BottomSheetDismissed)
    val dismissState = MutableStateFlow<BottomSheetState>(BottomSheetDismissed)

    /**
     * The system bars' style (MainFlowCollector hands each value to MainActivity's bars); until
     * StateFlowCollector maps the first screen pair, the dark bars of a theme not in themes.
     */
    val themeState = MutableStateFlow(
        SystemBarsStyle(SystemBarsStyleColor.DARK, SystemBarsStyleColor.DARK, false),
    )

    /**
     * The main screen's banners: StateFlowCollector case 1 emits the in-app notifications here,
     * ViewModelContent (StateFlowCollector2) shows the latest.
     */
    val banners = MutableSharedFlow<ScreenUi>()

    /**
     * Raised by the renew check (StateFlowCollector case 0: a failed result while isRenewChecked is
     * false); BannerStateLauncher combines it, as visible, with the consent loading flag.
     */
    val bannerState = MutableStateFlow(false)
    var isRenewChecked = false

    /**
     * The enabled value of BannerDisplayFlow's latest call; it reads it back as flagState on the
     * next one (the start banner is then skipped and the closing branch runs).
     */
    val enabledState = MutableStateFlow(false)
    val flagState: MutableStateFlow<Boolean> get() = enabledState

    /** The overlay over the main screen; BannerDisplayFlow hides it once the start banners are settled. */
    val overlayInteractor = OverlayInteractorImpl()

    /** MainScreen's overlay state; its first read (the main screen's) starts choosing the start banners. */
    val overlayState: StateFlow<OverlayState> by lazy {
        viewModelScope.launch { BannerStateLauncher(this@MainViewModel).launch(this) }
        overlayInteractor.overlayState
    }

    /** The try-again action of the latest error event. */
    var onDismissCallback: (() -> Unit)? = null

    /**
     * The handler StateFlowCollector case 3 installs with a failed generation's try-again sheet; nothing in the tree
     * invokes it (the sheet's button runs onDismissCallback).
     */
    var interactionHandler: ((Pair<Int, Int>) -> Unit)? = null

    /** The handler's body: no caller or file tells what the pause asks of, so it asks nothing. */
    fun requestAudioPause(index: Int, type: Int) = Unit

    /** The rate-review banner of the main screen (StateFlowCollector case 4: RateReviewCoordinator's flow). */
    val rateReviewState = MutableStateFlow<BannerState>(BannerState.Hidden)

    /** The toasts (ItemEmitter) that ContextFlowCollector shows once the screen is shown; navigationEvents is this flow. */
    val textItems = MutableSharedFlow<TextItem>()
    val navigationEvents: MutableSharedFlow<TextItem> get() = textItems

    /** The screens whose bars are light (StateFlowCollector's else branch); the tree names none. */
    val themes: List<ScreenKind> = emptyList()

    /** The stored reminders (ItemsLoader), which none of the 19 arguments is: taken from Koin. */
    val notificationAlarmInteractor: ReminderAlarmScheduler by lazy { get<ReminderScheduler>() as ReminderAlarmScheduler }

    /**
     * True once the mandatory start events have been dealt with (the interactor's pendingMediator);
     * MainScreen hides EmptyState, the splash look, from then on. Started on first read.
     */
    val screenState: StateFlow<Boolean> by lazy {
        mandatoryEventsInteractor.pendingMediator.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    }

    init {
        viewModelScope.launch { SessionEventCollector(this@MainViewModel).collect(this) }
        viewModelScope.launch { InAppCollector(this@MainViewModel)(this) }
        viewModelScope.launch { DeviceStateCollector(this@MainViewModel)(this) }
        viewModelScope.launch { SettingsCollector(this@MainViewModel)(this) }
        viewModelScope.launch { PlayerStateCollector(this@MainViewModel)(this) }
        viewModelScope.launch { SubscriptionCollector(this@MainViewModel)(this) }
        viewModelScope.launch { CombinedStateCollector(this@MainViewModel)(this) }
        viewModelScope.launch { (toastInteractor as SharedTextEmitter).text.collect { ItemEmitter(this@MainViewModel)(TextEvent(it)) } }
        // The stored reminders are read off the main thread (Room), on the scheduler's io dispatcher.
        viewModelScope.launch { withContext(notificationAlarmInteractor.dispatchersProvider.io) { loadItems(this@MainViewModel) } }
    }

    private companion object {
        val screens: List<ScreenKind> = listOf(
            CoverScreen.INSTANCE, CoverTutorialScreen.INSTANCE, DebugScreen.INSTANCE, ExploreScreen.INSTANCE,
            GarmeLixScreen.INSTANCE, GenerationScreen.INSTANCE, HomeScreen.HOME, LoginScreen.INSTANCE, MusicLibraryItemScreen.INSTANCE,
            MusicLibraryScreen.INSTANCE, OnboardingScreen.INSTANCE, ProfileScreen.INSTANCE, ProofOfCreationScreen.INSTANCE,
            SettingsScreen.INSTANCE, TutorialOnboardScreen.INSTANCE, VoiceCreateScreen.INSTANCE, VoiceListScreen.INSTANCE,
        )
    }

    fun navigate(route: PlayerFlowProducer) {
        _route.value = route
    }

    /**
     * Tracks the screens [navController] (the outer graph) shows, and opens on it what each handled
     * route asks for: the library's or the covers' tab (through the tab action interactor). The library, the
     * covers and the full-screen player are all parts of the MAIN screen, so the back stack goes back
     * to MAIN, except on a cold start (LIBRARY), where MAIN is the start screen. A handled route is
     * set back to NONE, so that a new collector does not open it again.
     */
    suspend fun observeNavigation(navController: NavHostController) {
        DestinationChangeListener(this, navController).register()
        route.collect { route ->
            when (route) {
                PlayerFlowProducer.NONE, PlayerFlowProducer.LIBRARY -> Unit
                PlayerFlowProducer.LIBRARY_WITH_BACK, PlayerFlowProducer.COVER, PlayerFlowProducer.PLAYER_FULLSCREEN ->
                    navController.popBackStack("MAIN", false)
            }
            // The main screen opens the tab the route asks for (its tab action interactor, HomeEventCollector 6).
            when (route) {
                PlayerFlowProducer.LIBRARY, PlayerFlowProducer.LIBRARY_WITH_BACK -> mainTabActionInteractor.state.value = app.main.MusicLibraryTab
                PlayerFlowProducer.COVER -> mainTabActionInteractor.state.value = app.main.CoverTab
                PlayerFlowProducer.NONE, PlayerFlowProducer.PLAYER_FULLSCREEN -> Unit
            }
            _route.compareAndSet(route, PlayerFlowProducer.NONE)
        }
    }

    /**
     * The tracker (trackerScreenNavigation) follows the outer graph's shown screen in its left state (the
     * MAIN screen's tabs report to its right one); MAIN is the home screen.
     * The screen is the ScreenKind named as the route's path up to its arguments.
     */
    fun onDestinationChanged(route: Route) {
        val tracker = trackerScreenNavigation as StateHandlerImpl
        val name = route.path.substringBefore('/')
        val screen = screens.firstOrNull { it.name == name } ?: UnknownScreen.INSTANCE
        tracker.applyUpdate(tracker.leftState, screen)
    }

    /** An error sheet was closed: each sheet goes back to dismissed, so the next error event shows it again. */
    fun onBottomSheetClosed() {
        pendingState.value = BottomSheetDismissed
        toastState.value = BottomSheetDismissed
        dismissState.value = BottomSheetDismissed
    }

    /** The try-again sheet's action: runs the latest error event's retry action once. */
    fun onBtnTryAgainClicked() {
        val retry = onDismissCallback
        onDismissCallback = null
        toastState.value = BottomSheetDismissed
        retry?.invoke()
    }

    /** The main screen is shown: the toasts are shown in [context] for as long as the screen stands. */
    suspend fun onScreenShown(context: Context) {
        screenShown.value = true
        ContextFlowCollector(this, context).collect()
    }

    /** Once onboarding, its tutorial and the notification request are done (StateFlowCollector case 2): the renew check. */
    suspend fun checkMandatoryEvents() = showRenewSubsRemindIfRequired()

    /**
     * Hands [text] to the text emitter. Its flow keeps nothing for later collectors, so on a cold
     * start ([isFirstRun]) the text waits until the main screen has been shown.
     */
    suspend fun sendText(text: String, isFirstRun: Boolean) {
        if (isFirstRun) {
            screenShown.first { it }
        }
        (toastInteractor as ToastInteractor).emit(text)
    }

    /**
     * Run after each start-banner step: until the renew check has found a failure
     * (isRenewChecked), the feed is refreshed once more, its result going to that check
     * (InAppCollector, StateFlowCollector case 0).
     */
    suspend fun showRenewSubsRemindIfRequired() {
        if (!isRenewChecked) {
            musicRepository.refreshPopularIfOnline()
        }
    }

    /** Run on every resume: the popular feed is reloaded when the network is available. */
    suspend fun refreshOnResume() {
        musicRepository.refreshPopularIfOnline()
    }
}
