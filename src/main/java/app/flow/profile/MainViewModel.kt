package app.flow.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.BottomSheetLogger
import app.analytics.events.BottomSheetSource
import app.bottomsheet.HiddenBottomSheet
import app.flow.message.EmptyText
import app.flow.model.ScreenSpec
import app.flow.network.FeatureFlags
import app.flow.network.NetworkAvailableFlowUseCase
import blob.VisibleState
import app.input.ToolbarViewModel
import app.main.AnalyticsInteractor
import app.main.ArtistRepository
import app.main.BillingRepository
import app.main.ConfigSource
import app.main.ConsentController
import app.main.ContentDataInteractor
import app.main.FavoritesRepository
import app.main.FeatureFlagInteractor
import app.main.MusicGenerationInteractor
import app.main.PlaybackController
import app.main.PlayerBottomSheetInteractor
import app.main.ResourcesInteractor
import app.main.ScreenStateListener
import app.music.publicity.MusicPublicityViewModel
import app.navigation.GenerationRoute
import app.navigation.Navigator2
import app.notifications.ErrorReporter
import app.notifications.ProgressTracker
import app.player.PlayerViewModel
import app.ui.main.AccessState
import app.ui.main.GenerationMode
import app.ui.main.GrantedAccessState
import app.ui.main.InitialAccessState
import app.ui.main.NoAccessState
import app.ui.main.RenewSubsBottomSheetState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds the main screen's state flows and starts every observer in viewModelScope, so all of them
 * stop when the ViewModel is cleared.
 */
internal class MainViewModel(
    private val playerFullScreenViewModel: MusicPublicityViewModel,
    private val playerViewModel: PlayerViewModel,
    private val toolbarViewModel: ToolbarViewModel,
    private val featureFlagInteractor: FeatureFlagInteractor,
    private val navigator: Navigator2,
    private val tabNavigator: TabNavigator,
    private val mandatoryEventsInteractor: ConsentController,
    contentDataInteractor: ContentDataInteractor,
    private val mainTabActionInteractor: FavoritesRepository,
    private val playerBottomSheetInteractor: PlayerBottomSheetInteractor,
    private val tokensBottomSheetInteractor: PlaybackController,
    private val musicGenerationInteractor: MusicGenerationInteractor,
    private val musicInteractor: ArtistRepository,
    private val permissionInteractor: BillingRepository,
    private val resourcesInteractor: ResourcesInteractor,
    private val analyticsInteractor: AnalyticsInteractor,
    private val profileInteractor: ConfigSource,
    private val proofCreationInteractor: ScreenStateListener,
    private val markNotificationPermissionAsShown: ProgressTracker,
    private val isNotificationPermissionWasShown: ErrorReporter,
    networkAvailableFlowUseCase: NetworkAvailableFlowUseCase,
    private val appStateIsForegroundUseCase: FeatureFlags,
    private val trackerScreenNavigation: ScreenSpec,
    private val trackerScreen: BottomSheetLogger,
) : ViewModel() {

    var isDialogShown = false
    var stateJob: Job? = null
    var eventJob: Job? = null
    var actionJob: Job? = null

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
    internal val isNetworkAvailable = networkAvailableFlowUseCase.networkMonitor.networkState
        .map { state -> state.isAvailable }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    private val _dialogState = MutableStateFlow<UiEvent>(NoDialog)
    internal val dialogState = _dialogState.asStateFlow()
    /**
     * This starts as InitialAccessState, and refreshAccessState only ever changes it from
     * NoAccessState.
     */
    private val _accessState = MutableStateFlow<AccessState>(InitialAccessState)
    internal val accessState = _accessState.asStateFlow()
    internal val playerUiState = playerViewModel.uiState
    /**
     * The renew-subscription sheet starts hidden.
     */
    private val _bottomSheetState = MutableStateFlow(RenewSubsBottomSheetState(HiddenBottomSheet))
    internal val bottomSheetState = _bottomSheetState.asStateFlow()
    /**
     * This is public and writable, and it starts on the generation route.
     */
    val selectedRoute = MutableStateFlow(GenerationRoute)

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
            _accessState.value = GrantedAccessState(state.title, state.description)
        }
    }

    internal fun setPlayerVisible(visible: Boolean) {
        // Every call starts a new coroutine, and earlier ones are not cancelled.
        viewModelScope.launch { refreshPermissionState(visible) }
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
