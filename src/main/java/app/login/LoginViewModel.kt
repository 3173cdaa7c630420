package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.NamedEvent
import app.analytics.events.EventsTrackerImpl
import app.analytics.events.LoginLogger
import app.analytics.events.LoginSource
import app.auth.JsonParser
import app.flow.network.AppStateProvider
import app.flow.network.NetworkAvailableFlowImpl
import app.flow.network.NetworkMonitor
import app.main.ConfigSource
import app.main.ContactsSource
import app.main.CoverMarker
import app.main.LibraryRepository
import app.main.LoginRequestStatus
import app.main.MediaMarker
import app.main.PlaybackState
import app.main.PlayerState
import app.main.ProfileFacade
import app.main.ProfilePrefsInteractorImpl
import app.main.ReadOnlyStateContract
import app.main.ResultEmitter
import app.main.SettingsSource
import app.main.StateHolderContract
import app.main.UiStateHolder
import app.navigation.GarmeLixRoute
import app.navigation.Navigator
import app.navigation.Navigator2
import app.navigation.SourceLaunch
import app.flow.prefs.ProfilePrefs
import app.repository.SwitchingFlow
import app.storage.PrefsStore
import app.main.ProfilePrefsStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.AppLogger
import org.bridera.beltara.models.auth.ProfileState
import org.bridera.beltara.models.garmelix.BannerPlacement

/**
 * Screen model for login. The source must exactly match a SourceLaunch constant name, otherwise
 * construction fails.
 */
class LoginViewModel(
    source: String,
    private val navigator: Navigator2,
    private val authInteractor: CoverMarker,
    private val authEventBus: JsonParser,
    private val profileInteractor: ConfigSource,
    private val profilePrefsInteractor: ReadOnlyStateContract,
    private val linkInteractor: SettingsSource,
    private val loginRequestInteractor: StateHolderContract,
    private val resourcesInteractor: PlaybackState,
    private val toastInteractor: MediaMarker,
    private val errorsBottomSheetInteractor: LibraryRepository,
    private val requestResultInteractor: ContactsSource,
    networkAvailableFlow: AppStateProvider,
    private val markOnboardingAsShown: NetworkMonitor,
    private val markOnboardTutorialAsCompleted: ProfilePrefsStore,
    private val eventsTracker: LoginLogger,
) : ViewModel() {

    private val _state = MutableStateFlow<Any>(NetworkMonitorState)
    val state = _state.asStateFlow()

    /**
     * The flow starts as true, so the screen treats the network as available until the first
     * emission. Any AppStateProvider other than NetworkAvailableFlowImpl fails the cast here.
     */
    val networkAvailable = SwitchingFlow(
        (networkAvailableFlow as NetworkAvailableFlowImpl).monitor.availableFlow, 1
    ).stateIn(viewModelScope, Fb.p0_2.a, true)

    private val _userStateFlow = MutableStateFlow<Any>(ContinuationState)

    /**
     * valueOf throws IllegalArgumentException for any string that is not an exact constant name.
     */
    private val loginSource: SourceLaunch = SourceLaunch.valueOf(source)

    private var loginJob: Job? = null

    init {
        // Counts the login screen impressions and reports whether this is the first one
        viewModelScope.launch {
            val prefs = (profilePrefsInteractor as ProfilePrefsInteractorImpl).storage.prefs
            // The counter is increased before it is read below, so the first impression reads 1
            // and is reported as "yes".
            PrefsStore.incrementInt(prefs, prefs.dataStore, ProfilePrefs.LOGIN_SCREEN_COUNT, 0)
            // The mapping uses ordinal position, so reordering SourceLaunch constants silently
            // changes the reported source. Any ordinal above 9 throws.
            val eventSource = when (loginSource.ordinal) {
                0 -> LoginSource.PUBLIC_TOGGLE
                1 -> LoginSource.LIBRARY
                2 -> LoginSource.SETTINGS
                3 -> LoginSource.PROOF_OF_CREATION
                4 -> LoginSource.PROOF_MINI_PLAYER
                5 -> LoginSource.PROOF_FULLSCREEN_PLAYER
                6 -> LoginSource.ONBOARDING
                7 -> LoginSource.COVER
                8 -> LoginSource.COVER_CREATE
                9 -> LoginSource.REPORT
                else -> throw T9.p_2(0)
            }
            val tracker = eventsTracker
            val count = PrefsStore.readInt(0, prefs.dataStore, ProfilePrefs.LOGIN_SCREEN_COUNT) as Number
            val isFirstTime = count.toInt() == 1
            // These strings are the values sent to analytics; renaming one splits that source's
            // reports.
            val sourceName = when (eventSource) {
                LoginSource.PUBLIC_TOGGLE -> "public_toggle"
                LoginSource.LIBRARY -> "library"
                LoginSource.SETTINGS -> "settings"
                LoginSource.PROOF_OF_CREATION -> "proof_more_menu"
                LoginSource.PROOF_MINI_PLAYER -> "proof_under_player"
                LoginSource.PROOF_FULLSCREEN_PLAYER -> "proof_fullscreen_player"
                LoginSource.ONBOARDING -> "onboarding"
                LoginSource.COVER -> "cover"
                LoginSource.COVER_CREATE -> "cover_create"
                LoginSource.REPORT -> "report"
            }
            val event: h4.z_2 = NamedEvent("login_screen_imaged")
            // The event's property map is filled in place after creation and then passed to track.
            val properties = event.d as LinkedHashMap<String, Any?>
            properties["source"] = sourceName
            properties["is_first_time"] = if (isFirstTime) "yes" else "no"
            (tracker as EventsTrackerImpl).analytics.track(event)
        }
        loginJob?.cancel(null)
        loginJob = viewModelScope.launch(block = LoginInitBlock(this))
        viewModelScope.launch(block = LoginFlowBlock(this))
    }

    /**
     * Cancels the pending login and resets both state flows, then navigates by source. Only after
     * navigating does it emit the LOGIN result and set the request status.
     */
    fun finishLogin(success: Boolean) {
        loginJob?.cancel(null)
        _userStateFlow.value = ContinuationState
        _state.value = NetworkMonitorState
        // Onboarding as a guest goes to the banner, and onboarding with a profile closes after
        // starting ProfileBlock. Any other onboarding profile state falls through to a plain
        // close.
        if (loginSource == SourceLaunch.ONBOARDING && (profileInteractor as ProfileFacade)._profileState.flow.value is ProfileState.Guest) {
            (navigator as Navigator).navigate(
                GarmeLixRoute,
                mapOf(Pair("SN_EVENT_NAME", BannerPlacement.ONBOARDING.snEventName))
            )
        } else if (loginSource == SourceLaunch.ONBOARDING && (profileInteractor as ProfileFacade)._profileState.flow.value is ProfileState.Profile) {
            viewModelScope.launch(block = ProfileBlock(this))
            (navigator as Navigator).close()
        } else if (loginSource == SourceLaunch.REPORT) {
            (navigator as Navigator).closeReport()
        } else {
            (navigator as Navigator).close()
        }
        (requestResultInteractor as ResultEmitter).emit(PlayerState.LOGIN)
        // Success maps to COMPLETED; anything else maps to CANCELED.
        if (success) {
            (loginRequestInteractor as UiStateHolder)._uiState.value = LoginRequestStatus.COMPLETED
        } else {
            (loginRequestInteractor as UiStateHolder)._uiState.value = LoginRequestStatus.CANCELED
        }
    }

    /**
     * Unlike finishLogin, this neither cancels loginJob nor navigates, so the screen stays open
     * showing the error state.
     */
    fun handleLoginError(error: Exception) {
        AppLogger.instance.log(error)
        _userStateFlow.value = ContinuationState3
        _state.value = NetworkMonitorState
    }
}
