package app.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.ReviewLogger
import app.billing2.ProductCollector
import app.billing2.ProductListener
import app.billing2.ProductSink
import app.feedback.BottomSheetClosed
import app.feedback.BottomSheetDismissed
import app.feedback.BottomSheetOpened
import app.flow.message.MessageText
import app.flow.message.TextFactory
import app.flow.network.LocaleCountryCodeProvider
import app.flow.network.NetworkAvailability
import app.main.ArtistRepository
import app.main.CreateProofCoroutine
import app.main.LibraryRepository
import app.main.MediaMarker
import app.main.PlaybackState
import app.main.ProofInteractor
import app.main.ScreenStateListener
import app.main.SettingsSource
import app.navigation.MusicItemSource
import app.navigation.Navigator2
import app.session.UserSessionStore
import app.state.MediaStore2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.bridera.beltara.models.proof.ProofCountryCode
import org.bridera.beltara.models.proof.ProofMusicId
import org.bridera.beltara.models.proof.ProofOwnerName
import org.bridera.beltara.models.resources.ResTextName
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

internal class ProofViewModel(
    source: String,
    musicId: String,
    val navigator: Navigator2,
    val dispatcherProvider: UserSessionStore,
    val proofCreationInteractor: ScreenStateListener,
    val musicInteractor: ArtistRepository,
    val resourcesInteractor: PlaybackState,
    val linkInteractor: SettingsSource,
    val toastInteractor: MediaMarker,
    val errorsBottomSheetInteractor: LibraryRepository,
    val bannerEventsTrackerInteractor: MediaStore2,
    val buyProduct: ProductListener,
    val getProductInfo: ProductSink,
    val networkAvailable: NetworkAvailability,
    val getCurrentLocaleCountryCode: LocaleCountryCodeProvider,
    val collectPurchaseSomeProduct: ProductCollector,
    val eventsTracker: ReviewLogger,
) : ViewModel() {
    val countryCodeState =
        MutableStateFlow<UiStateMarker>(ProductFlowCollector)
    val countryCodeFlow = countryCodeState.asStateFlow()
    val ownerNameState = MutableStateFlow("")
    val ownerNameFlow = ownerNameState.asStateFlow()
    val messageTextState = MutableStateFlow<MessageText>(MessageText.Empty)
    val messageTextFlow = messageTextState.asStateFlow()
    val bottomSheetState = MutableStateFlow<BottomSheetDismissed>(BottomSheetDismissed)
    val bottomSheetFlow = bottomSheetState.asStateFlow()
    var job1: Job? = null
    var job2: Job? = null
    var job3: Job? = null
    var submitJob: Job? = null
    val uiStateFlow = MutableStateFlow<Any>(BottomSheetClosed)
    val uiStateFlowReadOnly = uiStateFlow.asStateFlow()
    val messageState = MutableStateFlow<MessageState>(MessageState.Hidden)
    val messageFlow = messageState.asStateFlow()

    val musicIdValue = ProofMusicId(musicId)
    /**
     * Gives a four-digit year, then two-digit month and day; the digits follow the default locale.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val isSubmitting = AtomicBoolean(false)
    val isLoaded = AtomicBoolean(false)
    /**
     * Throws IllegalArgumentException at construction when source is not an exact constant name.
     */
    val sourceType = MusicItemSource.valueOf(source)

    /**
     * Both collectors run in viewModelScope and stop when the view model is cleared.
     */
    init {
        viewModelScope.launch { ProofObserver(this@ProofViewModel) }
        viewModelScope.launch { LimitsCollector(this@ProofViewModel) }
    }

    fun resetUiState() {
        uiStateFlow.value = BottomSheetClosed
    }

    fun showMessage(name: ResTextName) {
        // While a message is visible, new requests are dropped, not queued.
        if (messageState.value is VisibleState) return
        val text = TextFactory.create(resourcesInteractor.getText(name))
        messageState.value = VisibleState(text)
        // Launched separately, so showMessage returns at once.
        viewModelScope.launch { ResetStateAfterDelayLambda(this@ProofViewModel) }
    }

    /**
     * Sets BottomSheetOpened; resetUiState sets BottomSheetClosed again.
     */
    fun clearMessage() {
        uiStateFlow.value = BottomSheetOpened
    }

    suspend fun createProof() {
        // The previous submit job is cancelled first, so only one FlowStarter runs at a time.
        submitJob?.cancel()
        submitJob = viewModelScope.launch { FlowStarter(this@ProofViewModel) }
        // Read at call time; this is an empty string if the name was never set.
        val name = ProofOwnerName(ownerNameState.value)
        val interactor = proofCreationInteractor
        val id = musicIdValue
        val countryCode = ProofCountryCode(getCurrentLocaleCountryCode.loadDeviceInfo())
        // Throws ClassCastException when the interactor is not a ProofInteractor.
        val proofInteractor = interactor as ProofInteractor
        // Runs in the interactor's scope, so cancelling submitJob or clearing this view model does
        // not stop creation.
        proofInteractor.scopesProvider.scope().launch {
            CreateProofCoroutine(proofInteractor, id, name, countryCode).run()
        }
    }
}
