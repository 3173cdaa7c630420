/*
 * Holds the state of the voice list screen as StateFlows and turns user actions into changes of
 * that state. Init combines the manager's voice items, the selected voice brief and two local id
 * flows into a list with isSelected marked. That list goes to VoiceStateCollector, which rebuilds
 * the UI rows, while manager events go to a second collector that shows error messages. Playback
 * is tracked through playingId and pendingJob, renaming through pendingEdit and activeRecordId,
 * and deletion through currentRecordId and the bottom sheet. The injected VoiceInteractor must be
 * a VoiceRecordManager, because several calls cast it.
 */
package app.voice.jobs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audiorecord.ui.AudioRecordItemUi
import app.audiorecord.ui.ItemStatus
import app.feedback.AlternateEffect
import app.feedback.BottomSheetDismissed
import app.feedback.BottomSheetState
import app.feedback.FeedbackState
import app.feedback.Idle
import app.flow.network.NetworkAvailabilityChecker
import app.main.AudioRecordInteractor
import app.main.ErrorsBottomSheetInteractor
import app.main.ResourcesInteractor
import app.main.ToastInteractor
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
    val toastInteractor: ToastInteractor,
    val errorsBottomSheetInteractor: ErrorsBottomSheetInteractor,
    val networkAvailable: NetworkAvailabilityChecker
) : ViewModel() {


    /**
     * Empty or NotEmpty, set by mapRecords from the size of each incoming list.
     */
    internal val _voiceListState = MutableStateFlow<VoiceScreenState>(Empty)
    val voiceListStateFlow = _voiceListState.asStateFlow()

    /**
     * The UI rows. mapRecords replaces the whole list on each upstream emission, so local status
     * or title changes last only until the next emission.
     */
    internal val _recordItems = MutableStateFlow<List<AudioRecordItemUi>>(emptyList())
    val recordItemsFlow = _recordItems.asStateFlow()

    /**
     * AlternateEffect shows the delete confirmation; BottomSheetDismissed hides it.
     */
    internal val _bottomSheetState =
        MutableStateFlow<BottomSheetState>(BottomSheetDismissed)
    val bottomSheetStateFlow = _bottomSheetState.asStateFlow()

    /**
     * Set to Visible for an error and back to Hidden by the collector after a delay.
     */
    internal val _messageState = MutableStateFlow<TextVisibility>(Hidden)
    val messageStateFlow = _messageState.asStateFlow()

    internal val _feedbackState = MutableStateFlow<FeedbackState>(Idle)
    val feedbackStateFlow = _feedbackState.asStateFlow()

    /**
     * True while a chosen record is not yet the manager's selected voice.
     */
    internal val _loadingState = MutableStateFlow<Boolean>(false)
    val loadingStateFlow = _loadingState.asStateFlow()

    internal val _dialogState = MutableStateFlow<NameDialogState>(NameDialogState())
    val dialogStateFlow = _dialogState.asStateFlow()

    /**
     * Id of the record waiting for delete confirmation. Delete sets it and closing the sheet
     * clears it.
     */
    var currentRecordId: String? = null
    /**
     * Pair of (record id value, name when editing started); null when no edit is running. Save and
     * keyboard-close do nothing while it is null.
     */
    var pendingEdit: Pair<String, String>? = null
    /**
     * Id value of the record being prepared or played. mapRecords uses it to keep a PLAYING status
     * when the list refreshes.
     */
    var playingId: String? = null
    var pendingJob: Job? = null
    /**
     * The user's choice in this screen. While it is null, the brief's id marks the selected row.
     */
    internal val selectedRecordId = MutableStateFlow<RecordId?>(null)
    /**
     * The record being renamed. mapRecords hides its action button and enables its name field.
     */
    internal val activeRecordId = MutableStateFlow<RecordId?>(null)

    init {
        val itemsFlow = (voiceInteractor as VoiceRecordManager).voiceItemsFlow
        val briefFlow = voiceInteractor.selectedVoiceBriefFlow

        viewModelScope.launch {
            // Re-runs whenever any of the four sources emits. For example, with selectedRecordId
            // null and brief.id A, only item A gets isSelected true; choosing B moves the mark to
            // B.
            combine(
                itemsFlow,
                briefFlow,
                selectedRecordId,
                activeRecordId
            ) { items, brief, selectedRecordId, activeRecordId ->
                val selectedId = selectedRecordId ?: brief.id

                items.map { item ->
                    item.copy(isSelected = item.id == selectedId)
                }
            }.collect(VoiceStateCollector(this@VoiceRecordViewModel, 1))
        }

        // Index 0 routes manager events to showErrorMessage.
        viewModelScope.launch {
            (voiceInteractor as VoiceRecordManager).eventsFlow
                .collect(VoiceStateCollector(this@VoiceRecordViewModel, 0))
        }

        voiceInteractor.restartVoiceWatcher()
    }


    /** The list item's actions (processed voices take none): choose, play or stop, edit the name, ask to delete. */
    fun onVoiceItemAction(id: RecordId, action: PlayIndexJob) {
        // The row may be missing; then Play does nothing, but the other actions still run with the
        // given id.
        val record = _recordItems.value.firstOrNull { it.id == id }
        if (record?.status == ItemStatus.PROCESSED) return
        when (action) {
            Select -> selectedRecordId.value = id
            // Play toggles: a PLAYING row stops, and any other unprocessed status starts playback.
            Play -> when (record?.status) {
                null, ItemStatus.PROCESSED -> {}
                ItemStatus.PLAYING -> {
                    // playingId is cleared first so that a list refresh does not mark the row
                    // PLAYING again.
                    playingId = null
                    audioRecordInteractor.stopPlayback()
                    pendingJob?.cancel()
                    setRecordStatus(_recordItems, id, ItemStatus.STOPPED)
                }
                else -> {
                    // Only one playback job runs: the previous one is cancelled first.
                    pendingJob?.cancel()
                    // record cannot be null in this branch. Its url comes from the row as it was
                    // when the action arrived.
                    pendingJob = viewModelScope.launch {
                        playingId = id.value
                        // PREPARED lasts until the first callback sets PLAYING; the second
                        // callback clears playingId and sets STOPPED.
                        setRecordStatus(_recordItems, id, ItemStatus.PREPARED)
                        audioRecordInteractor.playRecord(
                            record.url.value,
                            { setRecordStatus(_recordItems, id, ItemStatus.PLAYING) },
                            {
                                playingId = null
                                setRecordStatus(_recordItems, id, ItemStatus.STOPPED)
                            },
                        )
                    }
                }
            }
            is Edit -> {
                // The name at edit start is the baseline the typed names compare against.
                pendingEdit = Pair(id.value, action.current)
                // Changing this id re-runs the combine, so mapRecords hides this row's action
                // button and enables its name field.
                activeRecordId.value = id
                _dialogState.update { it.copy(isVisible = true, isLoading = false, isChanged = false) }
            }
            is NameChanged -> {
                // Example: with baseline "Voice 1", typing "Voice 1" gives false and "Voice 2"
                // gives true. With no pendingEdit, any text counts as changed.
                _dialogState.update { it.copy(isChanged = pendingEdit?.second != action.newValue) }
                // Only the local title changes; the next list emission brings back the stored
                // name.
                _recordItems.update { items ->
                    items.map { item -> if (item.id == id) item.copy(title = action.newValue) else item }
                }
            }
            Delete -> {
                // Remembers which record to delete before the confirmation sheet opens.
                currentRecordId = id.value
                _bottomSheetState.value = AlternateEffect
            }
        }
    }

    /** Saves the edited voice's typed name. */
    fun onBtnSaveClicked() {
        // Saving needs an edit in progress and the row still listed. The row's title holds the
        // typed name, because NameChanged wrote it there.
        val id = pendingEdit?.first ?: return
        val item = _recordItems.value.firstOrNull { it.id.value == id } ?: return
        viewModelScope.launch { saveVoiceNameJob(this@VoiceRecordViewModel, id, item) }
    }

    /** The keyboard closed (or a tap beside the name): the edit ends unsaved and the stored names show again. */
    fun onKeyboardClosed() {
        val id = pendingEdit?.first ?: return
        // Ends the edit; clearing activeRecordId re-runs the combine, which rebuilds the rows with
        // the stored names.
        updateRecordStatus(RecordId(id))
    }

    fun onTapOutsideInputText() {
        onKeyboardClosed()
    }

    /** Keeps the chosen voice and closes the list. */
    fun onBtnApplyClicked() {
        viewModelScope.launch { stopAndRelease(this@VoiceRecordViewModel) }
    }

    fun onBtnCloseClicked() {
        // Closes without calling stopAndRelease.
        navigator.closeWhenResumed()
    }

    fun onConfirmDeleteVoiceMainBtnClicked() {
        viewModelScope.launch { deleteVoiceItemJob(this@VoiceRecordViewModel) }
    }

    fun onConfirmDeleteVoiceCancelBtnClicked() {
        onConfirmDeleteVoiceBottomSheetClosed()
    }

    fun onConfirmDeleteVoiceBottomSheetClosed() {
        // Dropping the id means a later confirmation has no record from this attempt.
        currentRecordId = null
        _bottomSheetState.value = BottomSheetDismissed
    }

    internal fun updateRecordStatus(recordId: RecordId) {
        // Resets the dialog to its defaults and ends any edit.
        _dialogState.update { NameDialogState() }
        pendingEdit = null
        activeRecordId.value = null

        // mapRecords recomputes actionBtnVisible from activeRecordId, so this false holds only
        // until the next list emission.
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
     * Changes only the matching row's status; with no match the list stays equal.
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
