package app.voice.jobs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audiorecord.ui.AudioRecordItemUi
import app.audiorecord.ui.ItemStatus
import app.feedback.BottomSheetDismissed
import app.feedback.BottomSheetState
import app.feedback.FeedbackState
import app.feedback.Idle
import app.flow.network.NetworkAvailabilityChecker
import app.main.AudioRecordInteractor
import app.main.LibraryRepository
import app.main.MediaMarker
import app.main.ResourcesInteractor
import app.main.VoiceInteractor
import app.main.VoiceRecordManager
import app.navigation.Navigator2
import app.recording2.Hidden
import app.recording2.TextVisibility
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.bridera.beltara.models.audiorecord.RecordId

class VoiceRecordViewModel(
    val navigator: Navigator2,
    val voiceInteractor: VoiceInteractor,
    val audioRecordInteractor: AudioRecordInteractor,
    val resourcesInteractor: ResourcesInteractor,
    val toastInteractor: MediaMarker,
    val errorsBottomSheetInteractor: LibraryRepository,
    val networkAvailable: NetworkAvailabilityChecker
) : ViewModel() {


    internal val _voiceListState = MutableStateFlow<VoiceScreenState>(Empty)
    val voiceListStateFlow = _voiceListState.asStateFlow()

    internal val _recordItems = MutableStateFlow<List<AudioRecordItemUi>>(emptyList())
    val recordItemsFlow = _recordItems.asStateFlow()

    private val _bottomSheetState =
        MutableStateFlow<BottomSheetState>(BottomSheetDismissed)
    val bottomSheetStateFlow = _bottomSheetState.asStateFlow()

    internal val _messageState = MutableStateFlow<TextVisibility>(Hidden)
    val messageStateFlow = _messageState.asStateFlow()

    private val _feedbackState = MutableStateFlow<FeedbackState>(Idle)
    val feedbackStateFlow = _feedbackState.asStateFlow()

    internal val _loadingState = MutableStateFlow<Boolean>(false)
    val loadingStateFlow = _loadingState.asStateFlow()

    private val _dialogState = MutableStateFlow<NameDialogState>(NameDialogState())
    val dialogStateFlow = _dialogState.asStateFlow()

    var currentRecordId: String? = null
    var pendingEdit: Pair<String, String>? = null
    var editedName: String? = null
    var pendingJob: Job? = null
    internal val selectedRecordId = MutableStateFlow<RecordId?>(null)
    internal val activeRecordId = MutableStateFlow<RecordId?>(null)

    init {
        // voiceInteractor must be a VoiceRecordManager, or construction throws ClassCastException.
        val itemsFlow = (voiceInteractor as VoiceRecordManager).voiceItemsFlow
        val briefFlow = voiceInteractor.selectedVoiceBriefFlow

        viewModelScope.launch {
            combine(
                itemsFlow,
                briefFlow,
                selectedRecordId,
                activeRecordId
            ) { items, brief, selectedRecordId, activeRecordId ->
                val selectedId = selectedRecordId ?: brief.id

                // Exactly the item matching selectedId is marked selected, and all others are
                // cleared.
                items.map { item ->
                    item.copy(isSelected = item.id == selectedId)
                }
            }.collect(VoiceStateCollector(this@VoiceRecordViewModel, 1))
        }

        // Index 0 routes events to showErrorMessage, which reacts only to VoiceError.
        viewModelScope.launch {
            (voiceInteractor as VoiceRecordManager).eventsFlow
                .collect(VoiceStateCollector(this@VoiceRecordViewModel, 0))
        }

        voiceInteractor.restartVoiceWatcher()
    }


    /**
     * Clears the dialog, the pending edit and the active record, then hides the action button for
     * recordId only. Any later list emission rebuilds _recordItems and recomputes this flag.
     */
    private fun updateRecordStatus(recordId: RecordId) {
        _dialogState.update { NameDialogState() }
        pendingEdit = null
        activeRecordId.value = null

        _recordItems.update { items ->
            items.map { mapEntry ->
                if (mapEntry.id == recordId) {
                    mapEntry.copy(actionBtnVisible = false)
                } else {
                    mapEntry
                }
            }
        }
    }

    /**
     * Changes the status of matching entries only. An unknown recordId leaves the list unchanged.
     */
    private fun setRecordStatus(flow: MutableStateFlow<List<AudioRecordItemUi>>, recordId: RecordId, status: ItemStatus) {
        flow.update { items ->
            items.map { item ->
                if (item.id == recordId) item.copy(status = status)
                else item
            }
        }
    }
}
