package app.audiorecord.work

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.message.EmptyText
import app.flow.message.StringResource
import app.flow.network.ConfigStore
import app.main.CoverInteractor
import app.main.MusicGenerationInteractor
import app.main.PermissionInteractor
import app.main.ResourcesInteractor
import app.main.ToastInteractor
import app.main.ProfileInteractor
import app.main.SingerInteractor
import app.main.SingerManager
import app.navigation.MusicLibraryRoute
import app.navigation.Navigator2
import app.player.PlayerViewModel
import app.repository.CoverRepository
import animation.defaults.ModelTrainBottomSheetUi
import app.feedback.AlternateEffect
import app.feedback.BottomSheetDismissed
import app.feedback.BottomSheetState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.bridera.beltara.R
import org.bridera.beltara.models.VocalGender
import org.bridera.beltara.models.TokensCount
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.cover.CoverConsent
import org.bridera.beltara.models.music.MusicDesc
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicLyrics
import org.bridera.beltara.models.music.VideoId
import org.bridera.beltara.models.styles.StyleId

/**
 * The cover screen (job 15): a video link is typed or pasted and saved (checked by the server,
 * which answers the video's id), a trained singer is picked, and create sends the cover (a
 * generation in COVER mode with the singer and the video). The first cover asks for the cover
 * agreement, which is stored and sent to the profile. Singers are added through the voice
 * recorder and can be deleted.
 */
class CoverViewModel(
    val player: PlayerViewModel,
    internal val navigator: Navigator2,
    private val coverInteractor: CoverInteractor,
    internal val coverRepository: CoverRepository,
    internal val generationJob: MusicGenerationInteractor,
    internal val singerInteractor: SingerInteractor,
    private val clipboard: ConfigStore,
    internal val profileInteractor: ProfileInteractor,
    internal val permissionInteractor: PermissionInteractor,
    internal val textProvider: ResourcesInteractor,
    internal val toastEmitter: ToastInteractor,
) : ViewModel() {

    private val urlState = TextFieldState()
    private val savedUrl = MutableStateFlow("")
    private val videoId = MutableStateFlow<VideoId?>(null)
    private val isChecking = MutableStateFlow(false)

    /** The link check (Save); a generation's start or failure drops one still running (SingerEventCollector kind 0). */
    var saveJob: Job? = null

    /** The singer rows as the collectors build them (MergedRecordsCollector, SingerEventCollector kind 3). */
    val singerItemsFlow = MutableStateFlow<List<SingerItemUi>>(emptyList())

    /** The row whose name is edited, and the singer whose sample plays: the rows' buttons follow them. */
    val editingRecordId = MutableStateFlow<RecordId?>(null)
    var playingSingerId: String? = null
    private var musicJob: Job? = null

    /** The collector of the profile (PrimaryFlowCollector), ended once a profile has loaded. */
    var profileJob: Job? = null
    var tokensCount: TokensCount? = null
    private val selectedSingerReady = MutableStateFlow(false)

    /** The add-singer job: it waits for a free singer slot, then opens the recorder (LimitsFlowCollector). */
    internal var lyricsJob: Job? = null

    /** The line above the create button, also a source of the singers' list (MergedRecordsCollector). */
    internal val errorState = MutableStateFlow<CoverStatusUi>(NoStatusUi)
    val status: StateFlow<CoverStatusUi> = errorState.asStateFlow()

    private val _coverDisclaimer = MutableStateFlow<CoverDisclaimerUi?>(null)
    val coverDisclaimer: StateFlow<CoverDisclaimerUi?> = _coverDisclaimer.asStateFlow()

    private val _confirmDeleteSingerSheet = MutableStateFlow<ConfirmDeleteSingerUi?>(null)
    val confirmDeleteSingerSheet: StateFlow<ConfirmDeleteSingerUi?> = _confirmDeleteSingerSheet.asStateFlow()

    /** The download reminder, shown once a generation is done (SingerEventCollector kind 0). */
    val musicRequestId = MutableStateFlow<BottomSheetState>(BottomSheetDismissed)
    val downloadTrackReminderSheet: StateFlow<DownloadReminderUi?> = musicRequestId
        .map { if (it == AlternateEffect) DownloadReminderUi(StringResource(R.string.cover_ready_title)) else null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The sheet of a singer sent for training (SingerEventCollector kind 4). */
    val modelTrainSheet = MutableStateFlow(ModelTrainBottomSheetUi())
    val modelTrainedSheet: StateFlow<ModelTrainedUi?> = modelTrainSheet.asStateFlow()

    /** Nothing is drawn but the placeholder until the singers' state was made once (refreshState). */
    private val _isContentReady = MutableStateFlow(false)
    val isContentReady: StateFlow<Boolean> = _isContentReady.asStateFlow()

    val urlInput: StateFlow<UrlInputUi> = combine(savedUrl, videoId) { saved, id -> UrlInputUi(urlState, saved.isNotEmpty() && id != null) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, UrlInputUi(urlState, false))

    private val _singers = MutableStateFlow(SingersUi(emptyList()))
    val singers: StateFlow<SingersUi> = _singers.asStateFlow()

    val createBtnParams: StateFlow<CreateBtnParamsUi> = combine(
        videoId, selectedSingerReady, generationJob.isGenerating,
    ) { id, singerReady, generating ->
        CreateBtnParamsUi(
            if (generating) StringResource(R.string.cover_sent_title) else EmptyText,
            id != null && singerReady && !generating,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, CreateBtnParamsUi(EmptyText, false))

    val saveBtnParams: StateFlow<SaveBtnParamsUi> = isChecking.map { checking ->
        SaveBtnParamsUi(EmptyText, !checking)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SaveBtnParamsUi(EmptyText, true))

    init {
        viewModelScope.launch { profileCheckCoroutine() }
        profileJob = viewModelScope.launch { PrimaryFlowCollector(this@CoverViewModel)() }
        viewModelScope.launch { SecondaryFlowCollector(this@CoverViewModel)() }
        viewModelScope.launch { TertiaryFlowCollector(this@CoverViewModel)() }
        viewModelScope.launch { MergedRecordsCollector(this@CoverViewModel)() }
        viewModelScope.launch { observeRecordsCoroutine() }
        singerInteractor.startBackgroundTask()
    }

    private fun singerManager() = singerInteractor as SingerManager

    /** The screen's singers, whether the selected one is trained, and the content shown, from the rows the collectors built. */
    fun refreshState() {
        val items = singerItemsFlow.value
        _singers.value = SingersUi(items)
        selectedSingerReady.value = items.any { it.isSelected && it.status != SingerStatus.PROCESSED }
        _isContentReady.value = true
    }

    /** A profile loaded (a user signed in): that user's singers are read from the server. */
    fun onProfileLoaded() {
        singerInteractor.startBackgroundTask()
    }

    /** Stops the singer's sample that plays. */
    fun cancelMusicJob() {
        musicJob?.cancel()
        musicJob = null
        playingSingerId = null
    }

    fun onBtnPasteUrlClicked() {
        val text = clipboard.paste()?.trim().orEmpty()
        if (text.isEmpty()) return
        urlState.setTextAndPlaceCursorAtEnd(text)
        checkUrl(text)
    }

    fun onBtnClearUrlClicked() {
        saveJob?.cancel()
        urlState.setTextAndPlaceCursorAtEnd("")
        savedUrl.value = ""
        videoId.value = null
        isChecking.value = false
        errorState.value = NoStatusUi
    }

    /** Save checks the typed link: the server answers the video's id, or the link is refused; while a singer's name is edited it saves the name. */
    fun onBtnSaveClicked() {
        if (editingRecordId.value != null) return SingerActionCallback(0, this)()
        val text = urlState.text.toString().trim()
        if (text.isEmpty()) onBtnClearUrlClicked() else checkUrl(text)
    }

    private fun checkUrl(url: String) {
        saveJob?.cancel()
        savedUrl.value = url
        videoId.value = null
        isChecking.value = true
        errorState.value = NoStatusUi
        saveJob = viewModelScope.launch {
            val result = coverInteractor.fetchVideoId(url)
            videoId.value = result.getOrNull()
            if (result.isFailure) errorState.value = StatusMessageUi(StringResource(R.string.cover_check_link_failure))
            isChecking.value = false
        }
    }

    /** A keyboard closed without Save gives the field back the saved link; one closed over a singer's name saves the name. */
    fun onKeyboardClosed() {
        if (editingRecordId.value != null) return SingerActionCallback(0, this)()
        if (urlState.text.toString().trim() != savedUrl.value) urlState.setTextAndPlaceCursorAtEnd(savedUrl.value)
    }

    fun onTapOutsideInputText() {
        onKeyboardClosed()
    }

    fun onBackPressed() {
        navigator.closeWhenResumed()
    }

    fun onBtnCreateClicked() {
        if (!createBtnParams.value.isEnabled) return
        if (coverInteractor.consentState.value != CoverConsent.AGREE) {
            _coverDisclaimer.value = CoverDisclaimerUi(StringResource(R.string.cover_consent_title), StringResource(R.string.cover_disclaimer_text))
            return
        }
        create()
    }

    private fun create() {
        val video = videoId.value ?: return
        val singer = singerItemsFlow.value.firstOrNull { it.isSelected }?.id ?: return
        errorState.value = NoStatusUi
        viewModelScope.launch {
            val name = coverInteractor.fetchCoverName()
            generationJob.startGeneration(
                name, MusicLyrics(""), MusicDesc(""), StyleId.none(), "", singer.value, video.value,
                MusicItem.GenerationMode.COVER, false, MusicItem.InputFillType.EMPTY, MusicItem.InputFillType.EMPTY,
                VocalGender.UNSELECTED,
            )
        }
    }

    /** Agreeing stores the consent (and sends it to the profile), then the cover is sent. */
    fun onCoverDisclaimerMainBtnClicked() {
        _coverDisclaimer.value = null
        viewModelScope.launch {
            coverRepository.saveConsent(CoverConsent.AGREE)
            create()
        }
    }

    fun onCoverDisclaimerClosed() {
        _coverDisclaimer.value = null
        errorState.value = StatusMessageUi(StringResource(R.string.cover_consent_agreement_required_alert))
    }

    fun onAddSingerClicked() {
        lyricsJob?.cancel()
        lyricsJob = viewModelScope.launch { LimitsFlowCollector(this@CoverViewModel)() }
    }

    fun onSingerItemAction(id: SingerId, action: SingerItemAction) {
        val item = singerItemsFlow.value.firstOrNull { it.id == id } ?: return
        when (action) {
            SingerItemAction.Select -> selectSinger(id)
            SingerItemAction.Delete -> _confirmDeleteSingerSheet.value = ConfirmDeleteSingerUi(id, item.title)
            // The edited row takes its name field, the others keep their buttons; each typed name stands in the row until
            // Save or the keyboard's closing saves it (SingerActionCallback kind 0).
            SingerItemAction.EditName -> {
                editingRecordId.value = id
                updateRows { it }
            }
            is SingerItemAction.Rename -> updateRows { if (it.id == id) it.copy(title = action.name) else it }
            // No file holds a handler for a singer's sample or processing from its row.
            SingerItemAction.Play, SingerItemAction.Process -> Unit
        }
    }

    private fun updateRows(change: (SingerItemUi) -> SingerItemUi) {
        val editing = editingRecordId.value
        singerItemsFlow.value = singerItemsFlow.value.map { change(it).copy(actionBtnVisible = it.id != editing, editNameEnabled = it.id == editing) }
        refreshState()
    }

    /** The edit ends and the name goes to the server, then to the stored singer, whose rows the collectors build again. */
    suspend fun saveSingerName(id: RecordId, item: SingerItemUi) {
        editingRecordId.value = null
        updateRows { it }
        singerInteractor.loadSingerBrief(id, item.title)
    }

    private fun selectSinger(id: SingerId) {
        viewModelScope.launch { singerInteractor.resetRecord(id.value) }
    }

    fun onConfirmDeleteSingerMainBtnClicked() {
        val sheet = _confirmDeleteSingerSheet.value ?: return
        _confirmDeleteSingerSheet.value = null
        viewModelScope.launch { singerManager().singerRepository.deleteSinger(sheet.id) }
    }

    fun onConfirmDeleteSingerCancelBtnClicked() {
        _confirmDeleteSingerSheet.value = null
    }

    fun onConfirmDeleteSingerBottomSheetClosed() {
        _confirmDeleteSingerSheet.value = null
    }

    fun onDownloadTrackReminderMainBtnClicked() {
        musicRequestId.value = BottomSheetDismissed
        navigator.navigate(MusicLibraryRoute.instance)
    }

    fun onDownloadTrackReminderBottomSheetClosed() {
        musicRequestId.value = BottomSheetDismissed
    }

    fun onModelTrainedBottomSheetMainBtnClicked() {
        modelTrainSheet.value = ModelTrainBottomSheetUi()
    }

    fun onModelTrainedBottomSheetClosed() {
        modelTrainSheet.value = ModelTrainBottomSheetUi()
    }
}
