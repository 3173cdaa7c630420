package app.flow.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.BottomSheetLogger
import app.analytics.events.BottomSheetSource
import app.feedback.BottomSheetDismissed as HiddenBottomSheet
import app.flow.message.EmptyText
import app.flow.model.ScreenSpec
import app.flow.network.AppStateUseCase as FeatureFlags
import app.flow.network.NetworkAvailabilityChecker as NetworkAvailableFlowUseCase
import blob.VisibleState
import blob.Visibility
import app.emit.StateHandlerImpl
import app.flow.TransformCollector
import app.flow.model.ScreenKind
import app.music.util.getGenerationItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import tokens.TokensViewModel as ToolbarViewModel
import app.main.AnalyticsInteractor
import app.main.ArtistRepository
import app.main.BillingRepository
import app.main.ConfigSource
import app.main.ConsentController
import interactors.ContentDataInteractor
import app.main.FavoritesRepository
import app.main.FeatureFlagInteractor
import app.main.FeatureFlagRepositoryImpl
import app.main.MusicGenerationInteractor
import app.main.PlaybackController
import app.main.PlayerBottomSheetInteractor
import app.main.ResourcesInteractor
import app.main.ScreenStateListener
import app.music.publicity.MusicPublicityViewModel
import app.navigation.GenerationRoute
import app.navigation.Route
import app.navigation.Navigator2
import notifications.NotificationPermissionWasShown as ErrorReporter
import notifications.NotificationPermissionMarkAsShown as ProgressTracker
import app.player.PlayerViewModel
import app.ui.main.AccessState
import app.ui.main.NoAccessSource as GenerationMode
import app.ui.main.Access as GrantedAccessState
import app.ui.main.InitialAccessState
import app.ui.main.NoAccess as NoAccessState
import app.ui.main.RenewSubsBottomSheetUi as RenewSubsBottomSheetState
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.bridera.beltara.models.NetworkState
import org.bridera.beltara.models.music.MusicItem
import java.util.Calendar
import androidx.navigation.NavHostController
import app.analytics.events.BottomSheetAction
import app.flow.message.ButtonIconModel
import app.flow.model.CoverScreen
import app.flow.model.ExploreScreen
import app.flow.model.GenerationScreen
import app.flow.model.MusicLibraryScreen
import app.flow.model.SettingsScreen
import app.main.PermissionChecker
import app.main.notificationPermissionResults
import app.navigation.BannerSource
import app.navigation.CoverRoute
import app.navigation.DebugRoute
import app.navigation.ExploreRoute
import app.navigation.GarmeLixRoute
import app.navigation.MusicLibraryRoute
import app.navigation.SettingsRoute
import blob.HiddenState
import components.BackgroundUiState
import kotlinx.coroutines.flow.StateFlow
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.music.MusicRequestId
import topbar.TopBarUiState

/**
 * Holds the main screen's state flows and starts every observer in viewModelScope, so all of them
 * stop when the ViewModel is cleared.
 */
class MainViewModel(
    val playerFullScreenViewModel: MusicPublicityViewModel,
    val playerViewModel: PlayerViewModel,
    val toolbarViewModel: ToolbarViewModel,
    val featureFlagInteractor: FeatureFlagInteractor,
    val navigator: Navigator2,
    val tabNavigator: TabNavigator,
    val mandatoryEventsInteractor: ConsentController,
    contentDataInteractor: ContentDataInteractor,
    val mainTabActionInteractor: FavoritesRepository,
    val playerBottomSheetInteractor: PlayerBottomSheetInteractor,
    val tokensBottomSheetInteractor: PlaybackController,
    val musicGenerationInteractor: MusicGenerationInteractor,
    val musicInteractor: ArtistRepository,
    val permissionInteractor: BillingRepository,
    val resourcesInteractor: ResourcesInteractor,
    private val analyticsInteractor: AnalyticsInteractor,
    val profileInteractor: ConfigSource,
    val proofCreationInteractor: ScreenStateListener,
    val markNotificationPermissionAsShown: ProgressTracker,
    val isNotificationPermissionWasShown: ErrorReporter,
    networkAvailableFlowUseCase: NetworkAvailableFlowUseCase,
    val appStateIsForegroundUseCase: FeatureFlags,
    private val trackerScreenNavigation: ScreenSpec,
    val trackerScreen: BottomSheetLogger,
) : ViewModel() {

    var isDialogShown = false
    var stateJob: Job? = null
    var eventJob: Job? = null
    var actionJob: Job? = null
    var refreshJob: Job? = null
    var titleJob: Job? = null
    var proofJob: Job? = null
    var notificationJob: Job? = null
    var musicJob: Job? = null

    private val _mainScreenState = MutableStateFlow<VisibleState>(VisibleState.Initial)
    internal val mainScreenState = _mainScreenState.asStateFlow()
    private val _title = MutableStateFlow(emptyList<String>())
    internal val title = _title.asStateFlow()
    /**
     * Lazily starts mapping on the first collector, and EmptyText is shown until then.
     */
    internal val screenTitle = trackerScreenNavigation.currentScreen
        .map { screen -> resourcesInteractor.getScreenTitle(screen) }
        .stateIn(viewModelScope, SharingStarted.Lazily, EmptyText)
    /**
     * Eagerly starts collecting at creation, and it reads as online (true) until the monitor
     * reports otherwise, so no offline UI shows before the first report.
     */
    internal val isNetworkAvailable = networkAvailableFlowUseCase.appStateRepository.networkState
        .map { state -> state == NetworkState.AVAILABLE }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    private val _dialogState = MutableStateFlow<UiEvent>(NoDialog)
    internal val dialogState = _dialogState.asStateFlow()
    /**
     * This starts as InitialAccessState, and refreshAccessState only ever changes it from
     * NoAccessState.
     */
    private val _accessState = MutableStateFlow<AccessState>(InitialAccessState)
    internal val accessState = _accessState.asStateFlow()
    internal val playerUiState = playerViewModel.playerState
    /**
     * The renew-subscription sheet starts hidden.
     */
    private val _bottomSheetState = MutableStateFlow(RenewSubsBottomSheetState(HiddenBottomSheet))
    internal val bottomSheetState = _bottomSheetState.asStateFlow()
    /**
     * This is public and writable, and it starts on the generation route.
     */
    val selectedRoute = MutableStateFlow<Route>(GenerationRoute.instance)

    // The names the jobs give these flows: the dialog request (NoDialog or a NotificationDialogState), the
    // notification-access title and the selected tab's route.
    internal val readyState: MutableStateFlow<UiEvent> get() = _dialogState
    internal val titleState: MutableStateFlow<AccessState> get() = _accessState
    internal val currentRoute: MutableStateFlow<Route> get() = selectedRoute
    internal val renewSubsState get() = _bottomSheetState
    internal val navigationHandler get() = tabNavigator
    // The top bar's tokens view model (its menu is the tokens sheet).
    val tokensViewModel get() = toolbarViewModel

    /** Whether the cover shows: while the full-screen player's sheet is dismissed (HomeEventCollector 1). */
    internal val coverState = MutableStateFlow<Visibility>(VisibleState)
    /** The player bar on the cover tab, as the cover feature flag shows or hides it (FlagStateEmitter). */
    internal val playerVisibility = MutableStateFlow<Visibility>(VisibleState)
    /** The bottom tabs: the cover tab while the cover feature is on, the library's with its count of new tracks. */
    internal val generationList = MutableStateFlow(tabs(0))
    /** Whether the app is in the foreground again after the notification settings were opened (StateFlowObserver). */
    internal val appState = MutableSharedFlow<EffectState>(replay = 1)

    // The main screen's states (MainScreenKt): the background, the bottom tabs, the top bar's title, the player bar
    // hidden on the cover tab while the cover feature is off, the renew-subscription sheet, the notification
    // permission prompt (while the dialog state asks for it), the proof banner (the player's request without a proof)
    // and the notification access dialog (while the permission is missing for a running generation).
    val background = MutableStateFlow(BackgroundUiState())
    val bottomBar: StateFlow<List<Tab>> get() = generationList
    val topBar = screenTitle.map { title -> TopBarUiState(title as? ButtonIconModel ?: EmptyText) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, TopBarUiState(EmptyText))
    val isPlayerBarHidden = playerVisibility.map { it == HiddenState }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val renewSubsBottomSheetVisible get() = bottomSheetState
    val notificationPermissionRequest = dialogState.map { it is NotificationDialogState }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val proofBanner get() = playerViewModel.screenState
    val notificationAccessDialogVisible = accessState.map { it is NoAccessState }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Each observer gets its own coroutine, so one that suspends for long does not hold up the
     * ones after it.
     */
    init {
        viewModelScope.launch { observeLoadingCoroutine() }
        viewModelScope.launch { observeErrorsCoroutine() }
        viewModelScope.launch { observeProfileCoroutine() }
        viewModelScope.launch { observeTagsCoroutine() }
        viewModelScope.launch { observeRatingsCoroutine() }
        viewModelScope.launch { observeGuestCoroutine() }
        viewModelScope.launch { observeActionsJob() }
        viewModelScope.launch { observeEventsJob() }
        viewModelScope.launch { observeSideEffectsJob() }
        viewModelScope.launch { collectStylesCoroutine() }
        viewModelScope.launch { loadUiStateJob() }
    }

    // Once the permission is granted, a denied access state is replaced by the granted one.
    fun refreshAccessState() {
        val isGranted = permissionInteractor.hasNotificationPermission()
        val state = _accessState.value
        // Only a denied state is upgraded. Initial and granted states stay as they are, and a
        // later loss of permission does not move it back.
        if (isGranted && state is NoAccessState) {
            // The denied state's title and description carry over unchanged.
            _accessState.value = GrantedAccessState(state.title, state.desc)
        }
    }

    internal fun setPlayerVisible(visible: Boolean) {
        // Every call starts a new coroutine, and earlier ones are not cancelled.
        viewModelScope.launch { refreshPermissionState(visible) }
    }


    // The main screen's handlers.
    fun onInstallNavController(navController: NavHostController) {
        (tabNavigator as NavigationHelper).navController = navController
    }

    // The shown tab becomes the selected route, and the tracker's tab screen (the top bar's title).
    fun onDestinationChanged(tab: Tab) {
        val (route, screen) = when (tab) {
            is ExploreTab -> ExploreRoute.instance to ExploreScreen.INSTANCE
            is CoverTab -> CoverRoute.instance to CoverScreen.INSTANCE
            is MusicLibraryTab -> MusicLibraryRoute.instance to MusicLibraryScreen.INSTANCE
            is SettingsTab -> SettingsRoute.instance to SettingsScreen.INSTANCE
            else -> GenerationRoute.instance to GenerationScreen.INSTANCE
        }
        selectedRoute.value = route
        (trackerScreenNavigation as? StateHandlerImpl)?.let { it.applyUpdate(it.rightState, screen) }
    }

    private fun openTab(route: String) {
        val helper = tabNavigator as NavigationHelper
        helper.navController?.let { helper.navigateTo(it, route) }
    }

    fun onTabGenerationClicked() = openTab(GenerationRoute.instance.path)
    fun onTabExploreClicked() = openTab(ExploreRoute.instance.path)
    fun onTabCoverClicked() = openTab(CoverRoute.instance.path)
    fun onTabLibraryClicked() = openTab(MusicLibraryRoute.instance.path)
    fun onTabSettingsClicked() = openTab(SettingsRoute.instance.path)

    fun onDebugPanelClicked() = navigator.navigate(DebugRoute.instance)

    fun onRenewSubsBottomSheetClosed() {
        _bottomSheetState.value = RenewSubsBottomSheetState(HiddenBottomSheet)
    }

    // The premium button, and the sheets' get-pro buttons, open the PRO banner.
    fun onPremBtnClicked() = navigator.navigate(GarmeLixRoute.instance, mapOf("SN_EVENT_NAME" to BannerPlacement.PRO.snEventName))

    fun onGetProBtnClicked() {
        onRenewSubsBottomSheetClosed()
        onPremBtnClicked()
    }

    // Closing the panel or the dialog hides the title; a dialog shown for a generation is logged as shown.
    fun onNotificationPanelClosed() {
        val source = accessSource()
        _accessState.value = InitialAccessState
        titleJob?.cancel()
        if (isDialogShown) {
            isDialogShown = false
            trackerScreen.logBottomSheetResult(BottomSheetAction.SHOWN, source)
        }
    }

    fun onNotificationAccessDialogCloseClicked() = onNotificationPanelClosed()

    // The screen type of the generation the access dialog was shown for, if any.
    private fun accessSource() = (_accessState.value as? NoAccessState)?.source?.let { mapScreenType(it) }

    // Asks for the permission (or, once refused, opens the settings) and logs the tap.
    fun onBtnNotificationAccessClicked() {
        val source = accessSource()
        isDialogShown = false
        setPlayerVisible(true)
        trackerScreen.logBottomSheetResult(BottomSheetAction.TAPPED, source)
    }

    fun onNotificationPermissionGranted() {
        (permissionInteractor as? PermissionChecker)?.refreshPermissionState()
        viewModelScope.launch { NotificationAllowedTracker(this@MainViewModel).run() }
        viewModelScope.launch { notificationPermissionResults.emit(true) }
    }

    fun onNotificationPermissionDenied() {
        viewModelScope.launch { AwaitReadyEmitter(this@MainViewModel).run() }
        viewModelScope.launch { notificationPermissionResults.emit(false) }
    }

    // The player bar opens the full-screen player, from the banner.
    fun onPlayerContainerClicked() = playerFullScreenViewModel.onSourceShown(BannerSource.BANNER)

    fun onPlayerBannerProofCreationClicked(requestId: MusicRequestId) = MusicRequestUpdater(this, requestId.value).run()

    // The state holders' values, each through HomeEventCollector's branch for it, and the proof banner's events.
    internal suspend fun toggleMainLoader(action: Any?) = HomeEventCollector(this, 5).emit(action)
    internal suspend fun handleBottomSheetState(tab: Any?) = HomeEventCollector(this, 6).emit(tab)
    internal suspend fun handleEngagementModal(effect: Any?) = HomeEventCollector(this, 7).emit(effect)
    internal suspend fun handleNavigationDialog(event: Any?) = HomeEventCollector(this, 4).emit(event)
    internal suspend fun handleProofEvent(event: Any?) = HomeEffectCollector(this, 2).emit(event)
    // A change of the notification permission: granted, a denied title turns into the granted one.
    internal fun handlePermissionEvent(granted: Boolean) {
        if (granted) refreshAccessState()
    }
    // The tabs again, the library's with the count of new tracks and the cover tab as the cover feature stands now.
    internal fun updateRecent(count: Int) {
        generationList.value = tabs(count)
    }

    private fun tabs(newTracks: Int) = getGenerationItems(newTracks, (featureFlagInteractor as FeatureFlagRepositoryImpl).coverFeatureState.value)

    // A granted notification permission turns a denied title into the granted one.
    fun updateTitleIfAllowed() = refreshAccessState()

    // The init jobs and the permission refresh, each a job class beside this one.
    private suspend fun observeLoadingCoroutine() = ObserveLoadingCoroutine(this)()
    private suspend fun observeErrorsCoroutine() = ObserveErrorsCoroutine(this)()
    private suspend fun observeProfileCoroutine() = ObserveProfileCoroutine(this)()
    private suspend fun observeTagsCoroutine() = ObserveTagsCoroutine(this)()
    private suspend fun observeRatingsCoroutine() = ObserveRatingsCoroutine(this)()
    private suspend fun observeGuestCoroutine() = ObserveGuestCoroutine(this)()
    private suspend fun observeActionsJob() = ObserveActionsJob(this)()
    private suspend fun observeEventsJob() = ObserveEventsJob(this)()
    private suspend fun observeSideEffectsJob() = ObserveSideEffectsJob(this)()
    private suspend fun collectStylesCoroutine() = CollectStylesCoroutine(this)()
    private suspend fun loadUiStateJob() = LoadUiStateJob(this)()
    private suspend fun refreshPermissionState(forceRefresh: Boolean) = RefreshPermissionState(this, forceRefresh).run()
    internal suspend fun triggerFlagCollector() = TriggerFlagCollector(this).collect()
    internal suspend fun generationFlowCollector() = GenerationFlowCollector(this).collect()
    // The item's title and how long it has been processing, as of the latest known date.
    internal suspend fun handleMusicItem(item: MusicItem?, calendar: Calendar) = HomeEffectCollector(this, 0).emit(item to calendar)
    internal suspend fun loadItem(itemId: String) = coroutineScope { LoadItemCoroutine(this@MainViewModel, itemId)(this) }

    companion object {
        fun mapScreenType(mode: GenerationMode): BottomSheetSource = app.flow.profile.mapScreenType(mode)
    }
}

/**
 * This maps by ordinal, so reordering the GenerationMode constants changes the result. Any ordinal
 * from 2 up throws.
 */
private fun mapScreenType(mode: GenerationMode): BottomSheetSource = when (mode.ordinal) {
    0 -> BottomSheetSource.CREATE
    1 -> BottomSheetSource.COVER
    else -> throw NoWhenBranchMatchedException()
}

// The tab screen the tracker follows (its right flow), and its title as TransformCollector's case 18 gives it.
@Suppress("UNCHECKED_CAST")
private val ScreenSpec.currentScreen: Flow<ScreenKind> get() = (this as StateHandlerImpl).rightFlow as Flow<ScreenKind>

private suspend fun ResourcesInteractor.getScreenTitle(screen: ScreenKind): Any? {
    var title: Any? = null
    TransformCollector(FlowCollector { title = it }, 18).emit(screen)
    return title
}
