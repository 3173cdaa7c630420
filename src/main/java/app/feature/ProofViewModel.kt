package app.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.ReviewLogger
import app.billing2.ProductCollector
import app.billing2.ProductListener
import app.billing2.ProductSink
import app.di5.DispatchersProvider
import app.feedback.BottomSheetDismissed
import app.feedback.BottomSheetState
import app.flow.message.ButtonIconModel
import app.flow.message.EmptyText
import app.flow.message.TextFactory
import app.flow.network.DeviceInfoDependencies
import app.flow.network.NetworkAvailabilityChecker
import app.main.ArtistRepository
import app.main.CreateProofCoroutine
import app.main.EventHub
import app.main.ProofInteractor
import app.main.ResourcesInteractor
import app.main.SettingsSource
import app.main.ToastInteractor
import app.navigation.MusicItemSource
import app.navigation.Navigator
import commands.ExternalPage
import dispatch.navigate
import app.navigation.Navigator2
import app.recording2.Hidden
import app.recording2.TextVisibility
import app.recording2.Visible as VisibleState
import app.state.MediaStore2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.bridera.beltara.models.proof.ProofCountryCode
import org.bridera.beltara.models.proof.ProofLimits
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
    val dispatcherProvider: DispatchersProvider,
    val proofCreationInteractor: ProofInteractor,
    val musicInteractor: ArtistRepository,
    val resourcesInteractor: ResourcesInteractor,
    val linkInteractor: SettingsSource,
    val toastInteractor: ToastInteractor,
    val errorsBottomSheetInteractor: EventHub,
    val bannerEventsTrackerInteractor: MediaStore2,
    val buyProduct: ProductListener,
    val getProductInfo: ProductSink,
    val networkAvailable: NetworkAvailabilityChecker,
    val getCurrentLocaleCountryCode: DeviceInfoDependencies,
    val collectPurchaseSomeProduct: ProductCollector,
    val eventsTracker: ReviewLogger,
) : ViewModel() {
    val countryCodeState =
        MutableStateFlow<UiStateMarker>(ProductFlowCollector)
    val countryCodeFlow = countryCodeState.asStateFlow()
    val ownerNameState = MutableStateFlow("")
    val ownerNameFlow = ownerNameState.asStateFlow()
    val messageTextState = MutableStateFlow<ButtonIconModel>(EmptyText)
    val messageTextFlow = messageTextState.asStateFlow()
    val bottomSheetState = MutableStateFlow<BottomSheetState>(BottomSheetDismissed)
    val bottomSheetFlow = bottomSheetState.asStateFlow()
    var job1: Job? = null
    var job2: Job? = null
    var job3: Job? = null
    var submitJob: Job? = null
    val uiStateFlow = MutableStateFlow<UiMarker>(UiStateLoading)
    val uiStateFlowReadOnly = uiStateFlow.asStateFlow()
    val messageState = MutableStateFlow<TextVisibility>(Hidden)
    val proofLimitsState = MutableStateFlow(ProofLimits())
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
        job1 = viewModelScope.launch { ProofObserver(this@ProofViewModel)() }
        job2 = viewModelScope.launch { LimitsCollector(this@ProofViewModel)() }
    }

    /** Shows the stored proof's state again (the observer reads it afresh). */
    fun resetUiState() {
        job1?.cancel()
        job1 = viewModelScope.launch { ProofObserver(this@ProofViewModel)() }
    }

    fun showMessage(name: ResTextName) {
        // While a message is visible, new requests are dropped, not queued.
        if (messageState.value is VisibleState) return
        val text = TextFactory.fromString(resourcesInteractor.getText(name))
        messageState.value = VisibleState(text)
        // Launched separately, so showMessage returns at once.
        viewModelScope.launch { ResetStateAfterDelayLambda(this@ProofViewModel)() }
    }

    /**
     * Shows the loading state; resetUiState shows the stored proof's state again.
     */
    fun clearMessage() {
        job1?.cancel()
        uiStateFlow.value = UiStateLoading
    }

    suspend fun createProof() {
        // The previous submit job is cancelled first, so only one FlowStarter runs at a time.
        submitJob?.cancel()
        submitJob = viewModelScope.launch { FlowStarter(this@ProofViewModel)() }
        // Read at call time; this is an empty string if the name was never set.
        val name = ProofOwnerName(ownerNameState.value)
        val interactor = proofCreationInteractor
        val id = musicIdValue
        val countryCode = ProofCountryCode(getCurrentLocaleCountryCode.loadDeviceInfo())
        val proofInteractor = interactor
        // Runs in the interactor's scope, so cancelling submitJob or clearing this view model does
        // not stop creation.
        proofInteractor.scopesProvider.scope().launch {
            CreateProofCoroutine(proofInteractor, id, name, countryCode).run()
        }
    }

    /** The owner name typed (ActionDispatcher case 8). */
    fun onBlockSongOwnerValueChanged(value: String) {
        ownerNameState.value = value
    }

    /** The owner name set (ActionDispatcher case 9): stored first, a blank name shows a toast. */
    fun onBlockSongOwnerSetValue(value: String) {
        ownerNameState.value = value
        if (value.trim().length < 1) {
            showToast(ResTextName.TOAST_ENTER_AT_LEAST_1_CHARACTER)
        }
    }

    /**
     * The get-certificate button (ActionInvoker case 15): an empty or blank name shows its toast;
     * offline the no-internet sheet shows; else the proof is created while proofs are left.
     */
    fun onBtnGetCertificateClicked() {
        val text = ownerNameState.value
        when {
            text.isEmpty() -> showToast(ResTextName.PROOF_OF_CREATION_EMPTY_NAME_TOAST)
            text.trim().length < 1 -> showToast(ResTextName.TOAST_ENTER_AT_LEAST_1_CHARACTER)
            !networkAvailable.isNetworkAvailable() -> viewModelScope.launch { InitialRefreshLambda(this@ProofViewModel)() }
            else -> viewModelScope.launch { LimitsRefresh(this@ProofViewModel)() }
        }
    }

    /** Downloads the certificate's PDF (ActionInvoker case 16). */
    fun onBtnDownloadClicked() {
        viewModelScope.launch { LoadProofItemLambda(this@ProofViewModel)() }
    }

    /** The certificate's PDF failed to load (ActionDispatcher case 7): closed, then offered again from the error sheet. */
    fun onPdfLoadError(error: Throwable) {
        viewModelScope.launch { DebouncedSearchLambda(this@ProofViewModel)() }
    }

    /** ActionInvoker case 6. */
    fun onBtnCloseClicked() {
        navigator.closeWhenResumed()
    }

    fun onBtnTermsOfUseClicked() {
        navigator.openWebUrl(resourcesInteractor.getText(ResTextName.TERMS_LINK))
    }

    fun onBtnPrivacyPolicyClicked() {
        navigator.openWebUrl(resourcesInteractor.getText(ResTextName.PRIVACY_LINK))
    }

    /** The downloaded-PDF sheet's close button and its dismissal (ActionInvoker cases 8 and 19). */
    fun onDownloadPdfBottomSheetClosed() {
        bottomSheetState.value = BottomSheetDismissed
    }

    /** The name confirmed from the keyboard (ActionInvoker case 13): a blank name shows a toast. */
    fun onBtnSaveClicked() {
        if (ownerNameState.value.trim().length < 1) {
            showToast(ResTextName.USERNAME_TOO_SHORT)
        }
    }

    /** A tap beside the name field (ActionInvoker case 14): a blank name shows a toast. */
    fun onTapOutsideInputText() {
        if (ownerNameState.value.trim().length < 1) {
            showToast(ResTextName.TOAST_ENTER_AT_LEAST_1_CHARACTER)
        }
    }

    /**
     * The downloaded-PDF sheet's main button (ActionInvoker case 7): the sheet closes and, when an
     * activity is current, the downloads page opens.
     */
    fun onDownloadPdfBottomSheetMainBtnClicked() {
        bottomSheetState.value = BottomSheetDismissed
        (navigator as Navigator).activityProvider.getActivity()?.navigate(ExternalPage)
    }

    fun onDownloadPdfBottomSheetBtnCloseClicked() {
        onDownloadPdfBottomSheetClosed()
    }

    /**
     * The certificate viewer's load and render steps (ActionInvoker cases 9-12): cases 10 and 11 do
     * nothing; 9 and 12 call members (onPrimaryAction, onSecondaryAction) whose bodies stand nowhere.
     */
    fun onPdfLoadStart() {}

    fun onPdfLoadSuccess() {}

    fun onPdfRenderStart() {}

    fun onPdfRenderSuccess() {}

    fun showToast(name: ResTextName) {
        toastInteractor.emit(resourcesInteractor.getText(name))
    }
}
