/*
 * Drives the profile screen by holding the state flows the UI observes: the rows, the
 * delete-account sheet, the logout sheet, the username edit dialog and network availability. It
 * turns UI callbacks into state updates, navigation and analytics logging. Longer work runs in
 * viewModelScope through helper classes that get this view model and read or write its public
 * flows and jobs directly, so those fields are shared mutable state. For username editing,
 * usernameState holds the name from the profile, while usernameInput and the UsernameItem row
 * follow what is typed. eventsFlow emits Unit so the screen drops the input focus.
 */
package app.profile

import app.main.ErrorsBottomSheetInteractor
import app.main.ProofInteractor
import app.main.ProfileInteractor
import app.main.ProfilePrefsInteractor
import app.main.ResourcesInteractor
import app.main.ToastInteractor
import app.main.MusicInteractor
import app.main.AuthInteractor
import app.auth.JsonParser as AuthEventBus
import app.main.FeatureFlagInteractor
import app.navigation.Navigator2
import app.navigation.MusicItemSource
import app.navigation.ProofCreationRoute
import app.flow.network.AppStateProvider
import app.analytics.events.ProfileEvents as ProfileEventsTracker
import app.di5.DispatchersProvider as DispatcherProvider
import app.analytics.events.LogoutResult
import app.analytics.events.DeleteAccountResult
import app.feedback.AlternateEffect
import app.feedback.BottomSheetDismissed
import app.ui5.DeleteAccountBottomSheetUi
import app.ui5.LogoutSheetState
import org.bridera.beltara.models.auth.ProfileState
import org.bridera.beltara.models.resources.ResTextName
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import org.bridera.beltara.models.NetworkState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfileViewModel(
    val navigator: Navigator2,
    dispatcherProvider: DispatcherProvider,

    val resourcesInteractor: ResourcesInteractor,
    val toastInteractor: ToastInteractor,
    val profileInteractor: ProfileInteractor,
    val profilePrefsInteractor: ProfilePrefsInteractor,
    val proofInteractor: ProofInteractor,
    val musicInteractor: MusicInteractor,
    val authInteractor: AuthInteractor,
    val authEventBus: AuthEventBus,
    val errorsBottomSheetInteractor: ErrorsBottomSheetInteractor,
    featureFlagInteractor: FeatureFlagInteractor,
    networkAvailableFlow: AppStateProvider,

    val eventsTracker: ProfileEventsTracker,
) : ViewModel() {
    /**
     * Holds the coroutine that copies profile usernames into usernameState.
     */
    var initJob: Job? = null
    var saveJob: Job? = null
    var lastEventType: ProfileEventType? = null

    private val devicesState = MutableStateFlow<ProfileScreenState>(ProfileScreenState.Empty)
    val devicesFlow: StateFlow<ProfileScreenState> = devicesState.asStateFlow()
    val itemsState = MutableStateFlow<List<ProfileItem>>(emptyList())
    val itemsFlow: StateFlow<List<ProfileItem>> = itemsState.asStateFlow()
    val loadingState = MutableStateFlow<ProfileEvent>(HideTextEvent)
    val loadingFlow: StateFlow<ProfileEvent> = loadingState.asStateFlow()
    /**
     * Delete-account sheet state: whether the account has proofs, the confirmation checkbox and
     * the sheet's open or dismissed effect.
     */
    val buttonState = MutableStateFlow(DeleteAccountBottomSheetUi())

    val buttonFlow: StateFlow<DeleteAccountBottomSheetUi> = buttonState.asStateFlow()
    val logoutSheetState = MutableStateFlow(LogoutSheetState())
    private val screenState = MutableStateFlow(ScreenState())
    val screenFlow = screenState.asStateFlow()

    /**
     * Username edit state; checkbox is true only while the typed name can be saved, and
     * withProgress marks a running save.
     */
    val dialogFlow = MutableStateFlow(DeleteAccountItemDialog())
    val dialogStateFlow: StateFlow<DeleteAccountItemDialog> = dialogFlow.asStateFlow()
    /**
     * Has no replay or buffer, so an emit with no collector is dropped, and one with a collector
     * suspends until the collector takes it.
     */
    private val events = MutableSharedFlow<Unit>()
    val eventsFlow: SharedFlow<Unit> = events.asSharedFlow()
    /**
     * Starts eagerly with true, so actions count as online until the first network state arrives.
     */
    val networkAvailable: StateFlow<Boolean> = networkAvailableFlow.appStateRepository.networkState.map { it == NetworkState.AVAILABLE }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = true
    )

    val pendingTasks = ArrayList<ProofItemInfo>()

    /**
     * Stays at an empty username until the first ProfileState.Profile arrives.
     */
    val usernameState = MutableStateFlow(ProfileUi())

    /**
     * Text currently typed; a save sends this value, not the row's value.
     */
    var usernameInput = ""

    init {
        initJob?.cancel()
        initJob = viewModelScope.launch {
            // Other profile states are skipped, and a null username becomes an empty string.
            profileInteractor.profileState.filterIsInstance<ProfileState.Profile>().collect { profile ->
                usernameState.value = ProfileUi(username = profile.username?.value.orEmpty())
            }
        }

        viewModelScope.launch {
            // Fills accountHasProofs once at start; the delete flow refreshes it again before
            // opening the sheet.
            updateSheetState()
        }
        // The rows (user name, the proofs' tracks, delete account, logout) follow the profile and the stored proofs.
        viewModelScope.launch { ProofItemsLoader(this@ProfileViewModel).run() }
        proofInteractor.restartWatcher()
    }

    /** Resets the username editing state and notifies the screen. */
    suspend fun resetDialog() {
        // Sets progress, checkbox and focus back to their defaults, then asks the screen to clear
        // focus.
        dialogFlow.update { DeleteAccountItemDialog() }
        events.emit(Unit)
    }

    private suspend fun updateSheetState() {
        val isEnabled = proofInteractor.isProofEnabled()
        // Builds a new object, so the checkbox and sheet effect go back to their defaults.
        buttonState.value = DeleteAccountBottomSheetUi(accountHasProofs = isEnabled)
    }

    /** The delete-account row: the sheet opens, warning when the account holds proofs. */
    suspend fun applyProofCheck() {
        // Must run before the copy below; otherwise the new object it assigns would overwrite the
        // AlternateEffect.
        updateSheetState()
        buttonState.update { it.copy(bottomSheetStateUi = AlternateEffect) }
    }

    fun onBackBtnClicked() = navigator.closeWhenResumed()

    fun onUsernameValueChanged(value: String) = onUsernameChanged(value)

    fun onSaveBtnClicked() {
        // The input is read when the button is tapped; later typing does not change this save.
        viewModelScope.launch { SaveUsernameJob(this@ProfileViewModel, usernameInput).run() }
    }

    /** A proof in the list: its proof of creation opens, with the profile as the source. */
    fun onProofListItemClicked(requestId: String) = navigator.navigate(
        ProofCreationRoute.instance,
        mapOf("SOURCE_LAUNCH" to MusicItemSource.PROFILE, "MUSIC_REQUEST_ID" to requestId),
    )

    /** Either way the input goes back to the stored name; the save button shows while the input has the focus. */
    fun onUsernameFocusChanged(focused: Boolean) {
        // Any typed but unsaved text is dropped from both usernameInput and the row, whether focus
        // is gained or lost.
        usernameInput = usernameState.value.username
        itemsState.update { items ->
            items.map { if (it is UsernameItem) it.copy(value = usernameState.value.username) else it }
        }
        // Setting checkbox to false hides the save action until the text differs again.
        dialogFlow.update { it.copy(checkbox = false, focused = focused) }
    }

    /** A tap beside the input: the screen drops the focus. */
    fun onTapOutsideInputText() {
        viewModelScope.launch { events.emit(Unit) }
    }

    fun onItemClicked(item: ProfileItem) {
        viewModelScope.launch { ItemClickHandler(item, this@ProfileViewModel).run() }
    }

    /**
     * Flips the confirmation checkbox each time it is called.
     */
    fun onDeleteAccountBottomSheetCheckboxChanged() = buttonState.update { it.copy(checked = !it.checked) }

    fun onDeleteAccountBottomSheetMainBtnClicked() {
        viewModelScope.launch { AccountDeletion(this@ProfileViewModel).run() }
    }

    fun onDeleteAccountBottomSheetClosed() {
        // The sheet is marked dismissed at once; the SCREEN_CLOSED result is logged afterwards in
        // a coroutine.
        buttonState.update { it.copy(bottomSheetStateUi = BottomSheetDismissed) }
        viewModelScope.launch { DeleteAccountResultLogger(this@ProfileViewModel, DeleteAccountResult.SCREEN_CLOSED).run() }
    }

    /**
     * The logout sheet's main button: the result is logged while the login count still stands, then the session is
     * signed out; the guest profile that follows closes the screen (ProfileItemsLoader).
     */
    fun onLogoutBottomSheetMainBtnClicked() {
        // When offline, checkNetwork shows the toast and the sheet stays open, because its state
        // is not reset.
        if (!checkNetwork()) return
        logoutSheetState.value = LogoutSheetState()
        viewModelScope.launch {
            LogoutResultLogger(this@ProfileViewModel, LogoutResult.LOGOUT_MADE).run()
            authInteractor.logout()
        }
    }

    fun onLogoutBottomSheetCancelBtnClicked() = onLogoutBottomSheetClosed()

    fun onLogoutBottomSheetClosed() {
        // Resets to a default LogoutSheetState, which closes the sheet.
        logoutSheetState.value = LogoutSheetState()
        viewModelScope.launch { LogoutResultLogger(this@ProfileViewModel, LogoutResult.SCREEN_CLOSED).run() }
    }

    fun checkNetwork(): Boolean {
        // Reads the current value and returns at once; the no-internet toast is emitted later in
        // its own coroutine.
        if (!networkAvailable.value) {
            viewModelScope.launch {
                toastInteractor.emit(resourcesInteractor.getText(ResTextName.NO_INTERNET))
            }
            return false
        }
        return true
    }

    fun onUsernameChanged(newValue: String) {
        // With a stored name "abc", typing "abc" or "   " gives false and "abcd" gives true; the
        // trim happens only when saving.
        dialogFlow.update { it.copy(checkbox = newValue != usernameState.value.username && newValue.isNotBlank()) }
        usernameInput = newValue
        itemsState.update { items ->
            items.map { item ->
                if (item is UsernameItem) item.copy(value = newValue) else item
            }
        }
    }

    fun sendEvent(event: ProfileEventType) {
        // Logging runs in its own coroutine, so the caller does not wait for it.
        viewModelScope.launch { eventsTracker.log(event) }
    }
}
