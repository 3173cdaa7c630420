package app.profile

import app.main.ErrorsBottomSheetInteractor
import app.main.ProofInteractor
import app.main.ProfileInteractor
import app.main.ProfilePrefsInteractor
import app.main.ResourcesInteractor
import app.main.ToastInteractor
import app.main.MusicInteractor
import app.main.AuthInteractor
import app.main.AuthEventBus
import app.main.FeatureFlagInteractor
import app.navigation.Navigator2
import app.flow.network.AppStateProvider
import app.ui5.DeleteAccountSheetState
import app.ui5.ScreenState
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
    private val navigator: Navigator2,
    dispatcherProvider: DispatcherProvider,

    val resourcesInteractor: ResourcesInteractor,
    val toastInteractor: ToastInteractor,
    val profileInteractor: ProfileInteractor,
    val profilePrefsInteractor: ProfilePrefsInteractor,
    private val proofInteractor: ProofInteractor,
    private val musicInteractor: MusicInteractor,
    private val authInteractor: AuthInteractor,
    private val authEventBus: AuthEventBus,
    private val errorsBottomSheetInteractor: ErrorsBottomSheetInteractor,
    featureFlagInteractor: FeatureFlagInteractor,
    networkAvailableFlow: AppStateProvider,

    val eventsTracker: ProfileEventsTracker,
) : ViewModel() {
    private var initJob: Job? = null
    var saveJob: Job? = null
    var lastEventType: ProfileEventType? = null

    private val devicesState = MutableStateFlow<ProfileScreenState>(ProfileScreenState.Empty)
    val devicesFlow: StateFlow<ProfileScreenState> = devicesState.asStateFlow()
    private val itemsState = MutableStateFlow<List<ProfileItem>>(emptyList())
    val itemsFlow: StateFlow<List<ProfileItem>> = itemsState.asStateFlow()
    val loadingState = MutableStateFlow<ProfileEvent>(HideTextEvent)
    val loadingFlow: StateFlow<ProfileEvent> = loadingState.asStateFlow()
    private val buttonState = MutableStateFlow(DeleteAccountSheetState())

    val buttonFlow: StateFlow<DeleteAccountSheetState> = buttonState.asStateFlow()
    private val screenState = MutableStateFlow(ScreenState())
    val screenFlow = screenState.asStateFlow()

    val dialogFlow = MutableStateFlow(DeleteAccountItemDialog())
    val dialogStateFlow: StateFlow<DeleteAccountItemDialog> = dialogFlow.asStateFlow()
    private val events = MutableSharedFlow<Unit>()
    val eventsFlow: SharedFlow<Unit> = events.asSharedFlow()
    /**
     * Eager sharing with initial true: until the first emission, checkNetwork treats the network
     * as available.
     */
    val networkAvailable: StateFlow<Boolean> = networkAvailableFlow.flow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = true
    )

    private val pendingTasks = ArrayList<ProofItemInfo>()

    private val usernameState = MutableStateFlow(ProfileUi())

    private var usernameInput = ""

    init {
        initJob?.cancel()
        initJob = viewModelScope.launch {
            // Runs for the whole viewModelScope; each emission replaces the stored username that
            // onUsernameChanged compares input against.
            profileInteractor.observeProfile().collect { profile ->
                usernameState.value = ProfileUi(username = profile.username)
            }
        }

        viewModelScope.launch {
            updateSheetState()
        }
        proofInteractor.restartWatcher()
    }

    /** Resets the username editing state and notifies the screen. */
    suspend fun resetDialog() {
        // Drops any input state, including checkbox and progress.
        dialogFlow.update { DeleteAccountItemDialog() }
        // No replay or buffer: emit waits for current collectors and is lost if nobody collects.
        events.emit(Unit)
    }

    private suspend fun updateSheetState() {
        val type = ProofSheetType.DEFAULT
        val isEnabled = proofInteractor.isProofEnabled()
        buttonState.value = DeleteAccountSheetState(type = type, isEnabled = isEnabled)
    }

    /**
     * Reads only the latest value; on false the toast is launched and the caller returns at once.
     */
    fun checkNetwork(): Boolean {
        if (!networkAvailable.value) {
            viewModelScope.launch {
                toastInteractor.showNoNetwork()
            }
            return false
        }
        return true
    }

    fun onUsernameChanged(newValue: String) {
        // With stored "abc": "abc" gives false, "   " gives false, "abd" gives true.
        dialogFlow.update { it.copy(checkbox = newValue != usernameState.value.username && newValue.isNotBlank()) }
        usernameInput = newValue
        // Only UsernameItem entries take the new value; an empty list stays empty.
        itemsState.update { items ->
            items.map { item ->
                if (item is UsernameItem) item.copy(value = newValue) else item
            }
        }
    }

    /**
     * Logging runs in viewModelScope, so the caller does not wait and it stops when the scope is
     * cancelled.
     */
    fun sendEvent(event: ProfileEventType) {
        viewModelScope.launch { eventsTracker.log(event) }
    }
}
