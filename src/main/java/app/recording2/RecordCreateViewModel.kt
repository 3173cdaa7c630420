/*
 * Runs a screen that records a take or imports an audio file, checks it against the mode's limits,
 * and saves it as a voice or cover item. The source string fixes a mode, and the mode fixes the
 * strategy that supplies configs, names, limits and saving. A take begins in
 * requestRecordPermission, which calls startTimer only when permission is held. elapsedSeconds
 * then drives the timer text and an automatic stop at the maximum. stopRecording hands the file to
 * validation, whose result comes back through handleCheckResult; picked files take the same path
 * through importUseCase and go on to processFile.
 */
package app.recording2

import app.analytics.events.RecordingSource as AnalyticsScreen
import app.analytics.events.EventsTracker
import android.content.pm.PackageManager
import android.net.Uri
import app.main.AudioRecordController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.network.AudioFocusInteractor as AudioFocusRequester
import app.flow.network.NetworkAvailabilityChecker
import app.html.GarmeLixInteractor
import app.main.AudioRecordInteractor
import app.main.ErrorsBottomSheetInteractor; import app.main.EventHub
import app.main.PermissionInteractor
import app.main.ResourcesInteractor
import app.main.SingerInteractor
import app.main.ToastInteractor
import app.main.VoiceInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber as AppLogger
import app.navigation.GarmeLixRoute
import app.navigation.Navigator2
import app.navigation.SourceType
import app.navigation.VoiceListRoute
import app.feedback.AlternateEffect
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.CheckRecordFileResult
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.error.NonSuitableFileException
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.resources.ResTextName
import permissiondialog.PermissionDialogState
import app.audiorecord.ui.AudioRecordItemUi
import app.audiorecord.ui.ItemStatus
import app.recording.sheet.ConfirmStopRecordBottomSheetState
import app.recording.sheet.NonSuitableFileBottomSheetUi as NonSuitableFileSheetUi
import sheetvalue.SheetValue
import app.flow.message.TextFactory.fromString as textOf

class RecordCreateViewModel(
    source: String,
    private val navigator: Navigator2,
    val audioRecordInteractor: AudioRecordInteractor,
    private val voiceInteractor: VoiceInteractor,
    private val singerInteractor: SingerInteractor,
    internal val resourcesInteractor: ResourcesInteractor,
    internal val toastInteractor: ToastInteractor,
    private val errorsBottomSheetInteractor: ErrorsBottomSheetInteractor,
    private val permissionInteractor: PermissionInteractor,
    private val garmeLixInteractor: GarmeLixInteractor,
    private val networkAvailable: NetworkAvailabilityChecker,
    internal val audioFocusInteractor: AudioFocusRequester,
    internal val eventsTracker: EventsTracker,
) : ViewModel() {

    /**
     * SourceType.valueOf throws IllegalArgumentException unless source matches a constant name
     * exactly, so an unknown string makes construction fail.
     */
    internal val sourceType = SourceType.valueOf(source)

    private val recordMode = sourceType.toRecordMode()

    /**
     * Chosen once for the view model's lifetime; every config, naming, limit and save call below
     * goes through this strategy, which is where VOICE and COVER mostly differ.
     */
    internal val recordStrategy: RecordingRepository = when (recordMode) {
        RecordMode.VOICE -> VoiceRecordStrategy(voiceInteractor)
        RecordMode.COVER -> SingerRecordingRepository(singerInteractor)
    }

    /**
     * No replay and no buffer, so emit suspends until collectors take the value, and an action
     * emitted while nothing collects is lost.
     */
    private val _events = MutableSharedFlow<ColorValue>()
    val events: SharedFlow<ColorValue> = _events.asSharedFlow()

    private val _recordsState = MutableStateFlow(RecordListState(emptyList()))

    private val _dialogState = MutableStateFlow<RecordDialogState>(RecordDialogState.Hidden)
    val dialogState: StateFlow<RecordDialogState> = _dialogState.asStateFlow()

    /**
     * Set only when a recorded take passes its check; stays null for picked files and failed
     * takes.
     */
    internal val pendingRecordFile = MutableStateFlow<RecordFile?>(null)

    private val _recordItem = MutableStateFlow<AudioRecordItemUi?>(null)
    val recordItem: StateFlow<AudioRecordItemUi?> = _recordItem.asStateFlow()

    private val _state = MutableStateFlow(RecordCreateState(recordMode = sourceType.toRecordMode()))
    val state: StateFlow<RecordCreateState> = _state.asStateFlow()
    /**
     * Exposes the mutable flow itself, so code elsewhere in the module can rewrite screen state
     * without going through the methods here.
     */
    internal val uiState get() = _state

    /** The recorder, and the permissions the screen asks, as the take's actions and result callbacks read them. */
    internal val recordInteractor get() = audioRecordInteractor
    internal val permissionChecker get() = permissionInteractor

    private val _timerState = MutableStateFlow(TimerState())
    val timerState: StateFlow<TimerState> = _timerState.asStateFlow()

    internal val _toastState = MutableStateFlow<ToastState>(ToastState.Hidden)
    val toastState: StateFlow<ToastState> = _toastState.asStateFlow()

    /**
     * Wraps a MutableStateFlow that no field keeps, so nothing can change it and it always reads
     * Collapsed.
     */
    val recordSheetValue: StateFlow<SheetValue> =
        MutableStateFlow<SheetValue>(SheetValue.Collapsed).asStateFlow()

    private val _permissionDialog = MutableStateFlow<PermissionDialogState>(PermissionDialogState.Hidden)
    val permissionDialog: StateFlow<PermissionDialogState> = _permissionDialog.asStateFlow()

    private val _infoSheetValue = MutableStateFlow<SheetValue>(SheetValue.Hidden)
    val infoSheetValue: StateFlow<SheetValue> = _infoSheetValue.asStateFlow()

    private val _nonSuitableFileSheet = MutableStateFlow(NonSuitableFileSheetUi())
    val nonSuitableFileSheet: StateFlow<NonSuitableFileSheetUi> = _nonSuitableFileSheet.asStateFlow()

    private val _confirmStopSheet = MutableStateFlow(ConfirmStopRecordBottomSheetState())
    val confirmStopSheet: StateFlow<ConfirmStopRecordBottomSheetState> = _confirmStopSheet.asStateFlow()

    // Seconds elapsed since the recording started
    internal val elapsedSeconds = MutableStateFlow(0)

    /**
     * processFile cancels each of these before relaunching it, so at most one coroutine per job
     * field runs from there.
     */
    private var recordingJob: Job? = null
    /** The running take's job, which the screen's pause ends through the record button (LifecycleStateCollector). */
    val playbackJob: Job? get() = timerJob
    private var timerJob: Job? = null
    private var processingJob: Job? = null
    private var fileJob: Job? = null

    /**
     * Picks the reaction from both the result and the file's origin, then always rewrites the
     * button area. A Duration failure is a toast for a recording but the sheet for a picked file;
     * NoAccess and UNKNOWN sources show the generic toast.
     */
    internal suspend fun handleCheckResult(result: CheckRecordFileResult, source: RecordFile.Source) {
        AppLogger.d(result.toString())
        when (result) {
            is CheckRecordFileResult.Success -> when (source) {
                RecordFile.Source.RECORD -> {
                    pendingRecordFile.update { result.file }
                    _dialogState.value = RecordDialogState.Hidden
                }

                RecordFile.Source.FILES -> processFile(result.file)

                RecordFile.Source.UNKNOWN -> showGenericError()
            }

            CheckRecordFileResult.Failure.FileSize,
            CheckRecordFileResult.Failure.Format -> showNonSuitableFileSheet(source)

            CheckRecordFileResult.Failure.Duration -> when (source) {
                RecordFile.Source.RECORD -> showToast(
                    when (recordMode) {
                        RecordMode.VOICE -> ResTextName.CREATE_VOICE_MIN_DURATION_TOAST
                        RecordMode.COVER -> ResTextName.CREATE_SINGER_MIN_DURATION_TOAST
                    }
                )

                RecordFile.Source.FILES -> showNonSuitableFileSheet(source)

                RecordFile.Source.UNKNOWN -> showGenericError()
            }

            CheckRecordFileResult.Failure.NoAccess -> showGenericError()
        }

        val isSuccess = result is CheckRecordFileResult.Success
        // Example: a RECORD take failing on Duration gives Recorded, save hidden, hint hidden; a
        // FILES Success gives Idle, hint shown, save hidden.
        val buttonState = if (source == RecordFile.Source.RECORD) {
            RecordButtonState.Recorded
        } else {
            RecordButtonState.Idle
        }
        _state.update { current ->
            current.copy(
                hintVisible = buttonState == RecordButtonState.Idle,
                btnSaveVisible = source == RecordFile.Source.RECORD && isSuccess,
                timerVisible = false,
                btnRecordState = buttonState,
            )
        }
    }

    // Keeps the timer text in sync with the elapsed seconds and stops at the maximum duration
    internal suspend fun observeDurationLimits(): Nothing {
        // Both bounds come from the same config; with a range of 5..60, the minimum flag turns on
        // at 5 and the stop fires at 60.
        val minSeconds = recordStrategy.getRecordingConfig().durationSecondsRange.first
        val maxSeconds = recordStrategy.getRecordingConfig().durationSecondsRange.last
        var previousSeconds = 0
        // Collecting a StateFlow never completes, hence the Nothing return; the calling coroutine
        // has to be cancelled to end it.
        elapsedSeconds.collect { seconds ->
            _timerState.update { timer ->
                timer.copy(
                    text = formatClock(seconds),
                    isMinDurationReached = seconds >= minSeconds,
                )
            }
            // Fires only on the crossing from below to at or above the maximum, so values jumping
            // 59 to 61 still stop once, and a later 62 does not stop again; resetCounter's 0
            // re-arms it for the next take.
            if (previousSeconds < maxSeconds && seconds >= maxSeconds) {
                stopRecording(true)
            }
            previousSeconds = seconds
        }
    }

    /**
     * Minutes are not wrapped into hours: 125 gives "02:05" and 3600 gives "60:00". String.format
     * uses the default locale.
     */
    private fun formatClock(totalSeconds: Int): String {
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return "%02d:%02d".format(minutes, seconds)
    }

    /**
     * Paired with hideProcessing, which turns both flags back the other way.
     */
    internal fun markProcessing() {
        _state.update { it.copy(btnSaveVisible = false, isProcessing = true) }
    }

    /**
     * The item gets a placeholder id until saving returns a real one; its info line joins the size
     * in MB and the m:ss duration with a bullet, and it is shown playing and selected, with
     * editing and the action button off.
     */
    private suspend fun createRecordItem(file: RecordFile): AudioRecordItemUi {
        val id = RecordId("tmp_id")
        val name = recordStrategy.fetchRecordName()
        val description = textOf(
            AudioRecordItem.formatBytesToMB(file.sizeBytes) + " \u2022 " +
                AudioRecordItem.formatSecondsToMSS(file.durationSeconds)
        )
        return AudioRecordItemUi(
            id = id,
            title = name,
            info = description,
            url = file.url,
            status = ItemStatus.PLAYING, isSelected = true, actionBtnVisible = false, editNameEnabled = false,
            source = file.source,
        )
    }

    /**
     * A null saved item, or any failure other than NonSuitableFileException, gives the error sheet
     * a retry action that marks processing and calls saveRecord again with the same item.
     */
    internal suspend fun saveRecord(item: AudioRecordItem) {
        recordStrategy.fetchSingerItem(item)
            .onSuccess { savedItem ->
                hideProcessing()
                if (savedItem == null) {
                    (errorsBottomSheetInteractor as EventHub).emitAction {
                        markProcessing()
                        viewModelScope.launch { saveRecord(item) }
                    }
                    return
                }
                // The saved item's id replaces the item's own id before it is selected and
                // cancelled by that id.
                val updatedItem = recordStrategy.copyWithNewId(item, savedItem.id.value)
                recordStrategy.selectRecord(updatedItem.id.value)
                recordStrategy.cancelItem(updatedItem.id.value)
                // Both modes stop playback before leaving; VOICE goes to the voice list, while
                // COVER closes the screen once resumed and ensures singer sync runs.
                when (recordMode) {
                    RecordMode.VOICE -> {
                        audioRecordInteractor.stopPlayback()
                        navigator.navigate(VoiceListRoute.instance)
                    }

                    RecordMode.COVER -> {
                        audioRecordInteractor.stopPlayback()
                        navigator.closeWhenResumed()
                        singerInteractor.ensureSyncRunning()
                    }
                }
            }
            .onFailure { error ->
                hideProcessing()
                if (error is NonSuitableFileException) {
                    showNonSuitableFileSheet(item.source)
                } else {
                    (errorsBottomSheetInteractor as EventHub).emitAction {
                        markProcessing()
                        viewModelScope.launch { saveRecord(item) }
                    }
                }
            }
    }

    internal fun showGenericError() {
        showToast(ResTextName.TEXT_SMTH_WRONG)
    }

    /**
     * Zeroes the counter and hides the timer, cancels the take's job, stops the recorder and
     * playback, then closes the screen.
     */
    fun cleanup() {
        resetCounter()
        timerJob?.cancel()
        audioRecordInteractor.stopRecording()
        audioRecordInteractor.stopPlayback()
        navigator.closeWhenResumed()
    }

    /**
     * Launched so that callers need not suspend while the shared flow waits for its collectors.
     */
    fun onAction(action: ColorValue) {
        viewModelScope.launch {
            _events.emit(action)
        }
    }

    fun hideProcessing() {
        _state.update { it.copy(btnSaveVisible = true, isProcessing = false) }
    }

    fun dismissPermissionDialog() {
        _permissionDialog.update { PermissionDialogState.Hidden }
    }

    /**
     * True only while timerJob is active; a finished or cancelled job counts as not recording.
     */
    fun isRecording(): Boolean = timerJob?.isActive == true

    /** The record button: stops a running take (below the minimum it goes on), else records anew, dropping a kept take. */
    fun onRecordPressed() {
        if (isRecording()) onStopRecordClick() else viewModelScope.launch { recordFileDelayAction(this@RecordCreateViewModel) }
    }

    fun onNonSuitableFileSheetClosed() {
        _nonSuitableFileSheet.value = NonSuitableFileSheetUi()
    }

    /**
     * At or above the minimum the take stops; below it, say 3 seconds against a minimum of 5,
     * recording goes on and only a toast and the TooShort button state appear.
     */
    fun onStopRecordClick() {
        if (elapsedSeconds.value >= recordStrategy.getRecordingConfig().durationSecondsRange.first) {
            stopRecording(false)
            return
        }
        showToast(if (recordMode == RecordMode.VOICE) ResTextName.CREATE_VOICE_MIN_DURATION_TOAST else ResTextName.CREATE_SINGER_MIN_DURATION_TOAST)
        _state.update { it.copy(btnRecordState = RecordButtonState.TooShort) }
    }

    /**
     * Any check result other than PERMISSION_GRANTED counts as denied. Denied with a rationale due
     * shows the screen's own dialog; otherwise a request action is emitted for the UI to ask the
     * system.
     */
    fun requestRecordPermission() {
        val permission = permissionInteractor.permissions.recordPermission
        val granted = when (permissionInteractor.checkSelfPermission(permission)) {
            PackageManager.PERMISSION_DENIED -> false
            PackageManager.PERMISSION_GRANTED -> true
            else -> false
        }
        if (granted) {
            startTimer()
            return
        }
        if (permissionInteractor.shouldShowRationale(permission)) {
            updatePermissionState(permission)
            return
        }
        onAction(PermissionItemAction(RequestPermission(permission)))
    }

    /**
     * Validation runs in its own viewModelScope coroutine, so cancelling timerJob just before does
     * not cancel it.
     */
    fun stopRecording(byLimit: Boolean) {
        audioRecordInteractor.stopRecording()
        resetCounter()
        timerJob?.cancel()
        // The take is checked for saving, and the stop logged (ValidateRecordFileAction).
        viewModelScope.launch {
            validateRecordFileAction(this@RecordCreateViewModel, false)
        }
    }

    /**
     * Waits 400 ms, then stops playback and navigates, passing the mode's banner event name under
     * SN_EVENT_NAME.
     */
    private suspend fun openGarmeLix() {
        delay(400L)
        audioRecordInteractor.stopPlayback()
        val snEventName = when (recordMode) {
            RecordMode.VOICE -> BannerPlacement.VOICE.snEventName
            RecordMode.COVER -> BannerPlacement.COVER.snEventName
        }
        navigator.navigate(GarmeLixRoute.instance, mapOf("SN_EVENT_NAME" to snEventName))
    }

    /**
     * One toast at a time: a request while one is shown is dropped, not queued.
     */
    fun showToast(name: ResTextName) {
        if (_toastState.value is ToastState.Shown) {
            return
        }
        _toastState.value = ToastState.Shown(textOf(resourcesInteractor.getText(name)))
        viewModelScope.launch {
            // The toast hides only after this call returns.
            delayedStateResetAction(this@RecordCreateViewModel)
            _toastState.value = ToastState.Hidden
        }
    }

    fun showNonSuitableFileSheet(source: RecordFile.Source) {
        _nonSuitableFileSheet.value = NonSuitableFileSheetUi(AlternateEffect, source)
    }

    /**
     * The branches compare by equality in order, so a permission string matching neither the
     * record nor the storage permission hides the dialog.
     */
    fun updatePermissionState(permission: String) {
        _permissionDialog.update {
            when (permission) {
                permissionInteractor.permissions.recordPermission -> PermissionDialogState.RecordAudio
                permissionInteractor.permissions.storagePermission -> PermissionDialogState.ReadAudio
                else -> PermissionDialogState.Hidden
            }
        }
    }

    fun startTimer() {
        // Repeated calls while the take runs do nothing.
        if (timerJob?.isActive == true) return
        // The take: audio focus, the recorder with its progress, then its limits (StartRecordingAction).
        timerJob = viewModelScope.launch { startRecordingAction(this@RecordCreateViewModel) }
    }

    /**
     * Also hides the timer, which handleCheckResult does as well after every check.
     */
    fun resetCounter() {
        elapsedSeconds.value = 0
        _state.update { it.copy(timerVisible = false) }
    }

    /** A picked audio file (ResultHandler kind 0): copied in by the recorder, then checked as a file from the device. */
    suspend fun importUseCase(uri: Uri) {
        // The copy runs on the IO dispatcher, and its result is always checked as a FILES source,
        // whatever the uri points to.
        val file = withContext(Dispatchers.IO) { recordInteractor.importFile(uri) }
        handleCheckResult(AudioRecordController.checkRecordFile(file, recordStrategy.checkParams()), RecordFile.Source.FILES)
    }

    /**
     * Without a network only the error sheet's events run. A positive limit builds the preview
     * item; a limit of zero or less first opens the GarmeLix screen, which suspends for its delay,
     * then builds the item and requests audio focus.
     */
    suspend fun processFile(file: RecordFile) {
        if (!networkAvailable.isNetworkAvailable()) {
            errorsBottomSheetInteractor.runEvents()
            return
        }
        if (recordStrategy.getAvailableLimit() > 0) {
            processingJob?.cancel()
            processingJob = viewModelScope.launch {
                _recordItem.value = createRecordItem(file)
            }
            return
        }
        openGarmeLix()
        recordingJob?.cancel()
        recordingJob = viewModelScope.launch {
            _recordItem.value = createRecordItem(file)
        }
        fileJob?.cancel()
        fileJob = viewModelScope.launch {
            audioFocusInteractor.requestAudioFocus()
        }
    }

    companion object {
        /**
         * MP3 and MP4 audio.
         */
        val SUPPORTED_MIME_TYPES: List<String> = listOf("audio/mpeg", "audio/mp4")

    }
}

/**
 * Exhaustive when without else, so adding a SourceType constant will not compile until it is
 * mapped here and in toRecordMode.
 */
internal fun SourceType.toEventMode(): AnalyticsScreen = when (this) {
    SourceType.VOICE -> AnalyticsScreen.VOICE_MODE
    SourceType.COVER -> AnalyticsScreen.COVER
}

internal fun SourceType.toRecordMode(): RecordMode = when (this) {
    SourceType.VOICE -> RecordMode.VOICE
    SourceType.COVER -> RecordMode.COVER
}

/** The duration, size and formats a take or a picked file is checked against. */
internal fun RecordingRepository.checkParams() = getRecordingConfig()
