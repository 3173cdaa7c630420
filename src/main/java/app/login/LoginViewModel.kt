/*
 * Drives a login screen through two state flows and a network-availability flow. On creation it
 * records an impression event and launches the init and flow blocks. The button handlers log
 * actions, start login coroutines or finish the flow. finishLogin cancels the init job, resets
 * both state flows, navigates by launch source and profile state, posts a LOGIN result and marks
 * the request COMPLETED or CANCELED. Many collaborators are cast to concrete types where they are
 * used, so another implementation throws ClassCastException at that point.
 */
package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEventBuilder
import app.analytics.events.LoginAction
import app.analytics.events.LoginEvents
import app.analytics.events.LoginLogger
import app.analytics.events.LoginSource
import app.auth.JsonParser
import app.flow.network.AppStateProvider
import app.main.ConfigSource
import app.main.ContactsSource
import app.main.CoverMarker
import app.main.LibraryRepository
import app.main.LoginRequestStatus
import app.main.MediaMarker
import app.main.PlaybackState
import app.main.PlayerState
import app.main.ProfileFacade
import app.main.ReadOnlyStateContract
import app.main.ResourcesInteractor
import app.main.ResultEmitter
import app.main.SettingsSource
import app.main.StateHolderContract
import app.main.UiStateHolder
import app.navigation.GarmeLixRoute
import app.navigation.Navigator
import app.navigation.Navigator2
import app.navigation.SourceLaunch
import app.tutorial.MarkOnboardTutorialAsCompleted
import app.usecases.MarkOnboardingAsShown
import app.main.ProfilePrefsStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.bridera.beltara.models.NetworkState
import timber.log.Timber
import org.bridera.beltara.models.auth.ProfileState
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.resources.ResTextName

class LoginViewModel(
    source: String,
    internal val navigator: Navigator2,
    internal val authInteractor: CoverMarker,
    internal val authEventBus: JsonParser,
    internal val profileInteractor: ConfigSource,
    private val profilePrefsInteractor: ReadOnlyStateContract,
    private val linkInteractor: SettingsSource,
    internal val loginRequestInteractor: StateHolderContract,
    internal val resourcesInteractor: PlaybackState,
    private val toastInteractor: MediaMarker,
    internal val errorsBottomSheetInteractor: LibraryRepository,
    internal val requestResultInteractor: ContactsSource,
    networkAvailableFlow: AppStateProvider,
    internal val markOnboardingAsShown: MarkOnboardingAsShown,
    internal val markOnboardTutorialAsCompleted: MarkOnboardTutorialAsCompleted,
    internal val eventsTracker: LoginLogger,
) : ViewModel() {

    /**
     * Starts at NetworkMonitorState, to which finishLogin and handleLoginError return it;
     * onBtnLoginClicked sets LoginCompleted when a profile already exists.
     */
    internal val _state = MutableStateFlow<Any>(NetworkMonitorState)
    val state = _state.asStateFlow()

    /**
     * The flow starts as true, so the screen treats the network as available until the first
     * emission; only AVAILABLE counts as available.
     */
    val networkAvailable = networkAvailableFlow.appStateRepository.networkState
        .map { it == NetworkState.AVAILABLE }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * Starts at ContinuationState; handleLoginError moves it to ContinuationState3 and finishLogin
     * resets it.
     */
    internal val _userStateFlow = MutableStateFlow<Any>(ContinuationState)

    /**
     * valueOf throws IllegalArgumentException unless source is exactly the name of a SourceLaunch
     * constant, so a bad argument fails at construction.
     */
    private val loginSource: SourceLaunch = SourceLaunch.valueOf(source)

    /**
     * Only the job started with LoginInitBlock is kept here, so it is the one coroutine
     * finishLogin can cancel.
     */
    private var loginJob: Job? = null

    init {
        // Counts the login screen impressions and reports whether this is the first one
        viewModelScope.launch {
            val prefs = (profilePrefsInteractor as ProfilePrefsStore).profilePrefsRepository.profilePrefsDataSource
            // The counter is stored plus one before it is read back, so a stored 0 reads as 1 and
            // sends is_first_time yes, while a stored 1 reads as 2 and sends no.
            prefs.setCounter(prefs.getCounter() + 1)
            // The mapping goes by ordinal, so SourceLaunch must keep these ten constants in this
            // order; an eleventh constant reaching here throws NoWhenBranchMatchedException.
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
                else -> throw NoWhenBranchMatchedException()
            }
            val tracker = eventsTracker
            val count = prefs.getCounter() as Number
            val isFirstTime = count.toInt() == 1
            // This when lists every LoginSource value, and its strings are what the event sends as
            // source.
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
            val event = AnalyticsEventBuilder("login_screen_imaged")
            val properties = event.params
            properties["source"] = sourceName
            properties["is_first_time"] = if (isFirstTime) "yes" else "no"
            (tracker as LoginEvents).tracker.track(event)
        }
        loginJob?.cancel(null)
        loginJob = viewModelScope.launch { LoginInitBlock(this@LoginViewModel).run() }
        // This block's job is not stored, so it runs until viewModelScope is cancelled.
        viewModelScope.launch { LoginFlowBlock(this@LoginViewModel).run() }
    }

    fun finishLogin(success: Boolean) {
        // Cancels the init job before the states are reset to their starting values.
        loginJob?.cancel(null)
        _userStateFlow.value = ContinuationState
        _state.value = NetworkMonitorState
        // Example: source ONBOARDING with a Guest profile navigates onward, carrying the
        // onboarding banner placement's event name. ONBOARDING with a Profile launches
        // ProfileBlock and closes the screen, and every other case only closes it.
        if (loginSource == SourceLaunch.ONBOARDING && (profileInteractor as ProfileFacade).profileState.value is ProfileState.Guest) {
            (navigator as Navigator).navigate(
                GarmeLixRoute.instance,
                mapOf(Pair("SN_EVENT_NAME", BannerPlacement.ONBOARDING.snEventName))
            )
        } else if (loginSource == SourceLaunch.ONBOARDING && (profileInteractor as ProfileFacade).profileState.value is ProfileState.Profile) {
            // ProfileBlock runs in viewModelScope and is not awaited before the screen closes.
            viewModelScope.launch { ProfileBlock(this@LoginViewModel).run() }
            (navigator as Navigator).closeWhenResumed()
        } else if (loginSource == SourceLaunch.REPORT) {
            (navigator as Navigator).closeWhenResumed()
        } else {
            (navigator as Navigator).closeWhenResumed()
        }
        (requestResultInteractor as ResultEmitter).postResult(PlayerState.LOGIN)
        // true sets COMPLETED; false sets CANCELED, the value onBtnCloseClicked has already set
        // before calling here.
        if (success) {
            (loginRequestInteractor as UiStateHolder).stateFlow.value = LoginRequestStatus.COMPLETED
        } else {
            (loginRequestInteractor as UiStateHolder).stateFlow.value = LoginRequestStatus.CANCELED
        }
    }

    fun handleLoginError(error: Exception) {
        // Only the two state flows change here: loginJob keeps running if active, and no result or
        // request status is posted.
        Timber.e(error)
        _userStateFlow.value = ContinuationState3
        _state.value = NetworkMonitorState
    }

    /** The close button (ActionInvoker case 1): CLOSE logged, the request CANCELED, finished with whether a profile exists. */
    fun onBtnCloseClicked() {
        // finishLogin gets true only when a profile already exists, so closing while signed in
        // ends with COMPLETED instead of CANCELED.
        eventsTracker.logLoginButton(LoginAction.CLOSE, null)
        (loginRequestInteractor as UiStateHolder).stateFlow.value = LoginRequestStatus.CANCELED
        finishLogin((profileInteractor as ProfileFacade).profileState.value is ProfileState.Profile)
    }

    /**
     * The login button (ActionInvoker case 2): offline the error sheet; with a profile the login
     * completes at once; else the Google login starts.
     */
    fun onBtnLoginClicked() {
        when {
            // The offline check comes first, so even a user with a profile takes the offline path
            // whenever the network is not AVAILABLE.
            networkAvailable.value == false -> viewModelScope.launch { LoginAwaitCoroutine(this@LoginViewModel).run() }
            (profileInteractor as ProfileFacade).profileState.value is ProfileState.Profile -> {
                // This path completes directly without finishLogin: loginJob is not cancelled and
                // _userStateFlow is not reset.
                _state.value = LoginCompleted
                navigator.closeWhenResumed()
                (requestResultInteractor as ResultEmitter).postResult(PlayerState.LOGIN)
                (loginRequestInteractor as UiStateHolder).stateFlow.value = LoginRequestStatus.COMPLETED
            }
            else -> {
                eventsTracker.logLoginButton(LoginAction.LOGIN_GOOGLE, null)
                // The button event is logged before the coroutine starts, so it is recorded even
                // if the login later fails.
                viewModelScope.launch { LoginSuspendCoroutine(this@LoginViewModel).run() }
            }
        }
    }

    /** The terms link (ActionInvoker case 3). */
    fun onBtnTermsOfUseClicked() {
        // The URL text is looked up by TERMS_LINK, and resourcesInteractor must be a
        // ResourcesInteractor or the cast throws.
        navigator.openWebUrl((resourcesInteractor as ResourcesInteractor).getText(ResTextName.TERMS_LINK))
    }

    /** The privacy link (ActionInvoker case 4). */
    fun onBtnPrivacyPolicyClicked() {
        // Same lookup as the terms link, keyed by PRIVACY_LINK.
        navigator.openWebUrl((resourcesInteractor as ResourcesInteractor).getText(ResTextName.PRIVACY_LINK))
    }
}
