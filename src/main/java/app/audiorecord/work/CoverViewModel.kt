package app.audiorecord.work

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.message.EmptyText
import app.flow.message.StringResource
import app.flow.message.toUiText
import app.flow.network.ConfigStore
import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.SettingsDataSource
import app.main.CoverInteractor
import app.main.MusicGenerationInteractor
import app.main.RequestBase
import app.main.SingerInteractor
import app.main.SingerManager
import app.navigation.MusicLibraryRoute
import app.navigation.Navigator2
import app.player.PlayerViewModel
import app.repository.CoverRepository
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
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.cover.CoverConsent
import org.bridera.beltara.models.music.MusicDesc
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicLyrics
import org.bridera.beltara.models.music.VideoId
import org.bridera.beltara.models.singer.SingerItem
import org.bridera.beltara.models.styles.StyleId
import repository.SingerRepositoryImpl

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
    private val musicGenerationInteractor: MusicGenerationInteractor,
    internal val singerInteractor: SingerInteractor,
    private val clipboard: ConfigStore,
) : ViewModel() {

    private val urlState = TextFieldState()
    private val savedUrl = MutableStateFlow("")
    private val videoId = MutableStateFlow<VideoId?>(null)
    private val isChecking = MutableStateFlow(false)
    private val selectedSingerId = MutableStateFlow<SingerId?>(null)
    private val singerItems = MutableStateFlow<List<SingerItem>?>(null)
    private var checkJob: Job? = null

    /** The add-singer job: it waits for a free singer slot, then opens the recorder (LimitsFlowCollector). */
    internal var lyricsJob: Job? = null

    private val _status = MutableStateFlow<CoverStatusUi>(NoStatusUi)
    val status: StateFlow<CoverStatusUi> = _status.asStateFlow()

    private val _coverDisclaimer = MutableStateFlow<CoverDisclaimerUi?>(null)
    val coverDisclaimer: StateFlow<CoverDisclaimerUi?> = _coverDisclaimer.asStateFlow()

    private val _confirmDeleteSingerSheet = MutableStateFlow<ConfirmDeleteSingerUi?>(null)
    val confirmDeleteSingerSheet: StateFlow<ConfirmDeleteSingerUi?> = _confirmDeleteSingerSheet.asStateFlow()

    private val _downloadTrackReminderSheet = MutableStateFlow<DownloadReminderUi?>(null)
    val downloadTrackReminderSheet: StateFlow<DownloadReminderUi?> = _downloadTrackReminderSheet.asStateFlow()

    private val _modelTrainedSheet = MutableStateFlow<ModelTrainedUi?>(null)
    val modelTrainedSheet: StateFlow<ModelTrainedUi?> = _modelTrainedSheet.asStateFlow()

    /** Nothing is drawn but the placeholder until the singers were read once. */
    val isContentReady: StateFlow<Boolean> = singerItems.map { it != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val urlInput: StateFlow<UrlInputUi> = combine(savedUrl, videoId) { saved, id -> UrlInputUi(urlState, saved.isNotEmpty() && id != null) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, UrlInputUi(urlState, false))

    val singers: StateFlow<SingersUi> = combine(singerItems, selectedSingerId) { items, selected ->
        SingersUi(items.orEmpty().mapNotNull { it.toUi(selected) })
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SingersUi(emptyList()))

    val createBtnParams: StateFlow<CreateBtnParamsUi> = combine(
        videoId, selectedSingerId, singerItems, musicGenerationInteractor.isGenerating,
    ) { id, singer, items, generating ->
        val singerReady = items.orEmpty().any { it.id == singer && it.status == AudioRecordItem.Status.RESULTS_SAVED }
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
        viewModelScope.launch {
            val preferences = (singerManager().singerRepository as SingerRepositoryImpl).singerPrefsDataSource as SettingsDataSource
            val stored = CoroutineInvoker.readValue(preferences.dataStore, SettingsDataSource.CURRENT_SINGER_ID_KEY)
            if (!stored.isNullOrEmpty() && selectedSingerId.value == null) selectedSingerId.value = SingerId(stored)
        }
        viewModelScope.launch {
            (singerManager().singerRepository as SingerRepositoryImpl).singerItemsFlow.collect { items -> onSingers(items) }
        }
        viewModelScope.launch {
            musicGenerationInteractor.generationEvents.collect { event ->
                // A failed request (no connection, no tokens, a server error) takes the reminder back.
                if (event is RequestBase) {
                    _downloadTrackReminderSheet.value = null
                    _status.value = StatusMessageUi(StringResource(R.string.cover_check_generation_failure))
                }
            }
        }
        singerInteractor.startBackgroundTask()
    }

    private fun singerManager() = singerInteractor as SingerManager

    private fun onSingers(items: List<SingerItem>) {
        val previous = singerItems.value
        if (previous != null) {
            // A singer that finished training while the screen is open is announced.
            val trained = items.firstOrNull { item ->
                item.status == AudioRecordItem.Status.RESULTS_SAVED &&
                    previous.any { it.id == item.id && it.status != AudioRecordItem.Status.RESULTS_SAVED }
            }
            if (trained != null) _modelTrainedSheet.value = ModelTrainedUi(trained.id, trained.name.value)
        }
        singerItems.value = items
        val selected = selectedSingerId.value
        if (selected != null && items.none { it.id == selected }) selectedSingerId.value = null
    }

    private fun SingerItem.toUi(selected: SingerId?): SingerItemUi? {
        val url = url ?: return null
        return SingerItemUi(
            id = id,
            title = name.value,
            info = metadataUi.toUiText(),
            url = url,
            status = if (status == AudioRecordItem.Status.RESULTS_SAVED) SingerStatus.PREPARED else SingerStatus.PROCESSED,
            isSelected = id == selected,
            actionBtnVisible = true,
            editNameEnabled = false,
            source = source,
        )
    }

    fun onBtnPasteUrlClicked() {
        val text = clipboard.paste()?.trim().orEmpty()
        if (text.isEmpty()) return
        urlState.setTextAndPlaceCursorAtEnd(text)
        checkUrl(text)
    }

    fun onBtnClearUrlClicked() {
        checkJob?.cancel()
        urlState.setTextAndPlaceCursorAtEnd("")
        savedUrl.value = ""
        videoId.value = null
        isChecking.value = false
        _status.value = NoStatusUi
    }

    /** Save checks the typed link: the server answers the video's id, or the link is refused. */
    fun onBtnSaveClicked() {
        val text = urlState.text.toString().trim()
        if (text.isEmpty()) onBtnClearUrlClicked() else checkUrl(text)
    }

    private fun checkUrl(url: String) {
        checkJob?.cancel()
        savedUrl.value = url
        videoId.value = null
        isChecking.value = true
        _status.value = NoStatusUi
        checkJob = viewModelScope.launch {
            val result = coverInteractor.fetchVideoId(url)
            videoId.value = result.getOrNull()
            if (result.isFailure) _status.value = StatusMessageUi(StringResource(R.string.cover_check_link_failure))
            isChecking.value = false
        }
    }

    /** A keyboard closed without Save gives the field back the saved link. */
    fun onKeyboardClosed() {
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
        val singer = selectedSingerId.value ?: return
        _status.value = NoStatusUi
        viewModelScope.launch {
            val name = coverInteractor.fetchCoverName()
            musicGenerationInteractor.startGeneration(
                name, MusicLyrics(""), MusicDesc(""), StyleId.none(), "", singer.value, video.value,
                MusicItem.GenerationMode.COVER, false, MusicItem.InputFillType.EMPTY, MusicItem.InputFillType.EMPTY,
                VocalGender.UNSELECTED,
            )
            _downloadTrackReminderSheet.value = DownloadReminderUi(StringResource(R.string.cover_sent_title))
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
        _status.value = StatusMessageUi(StringResource(R.string.cover_consent_agreement_required_alert))
    }

    fun onAddSingerClicked() {
        lyricsJob?.cancel()
        lyricsJob = viewModelScope.launch { LimitsFlowCollector(this@CoverViewModel)() }
    }

    fun onSingerItemAction(id: SingerId, action: SingerItemAction) {
        val item = singerItems.value.orEmpty().firstOrNull { it.id == id } ?: return
        when (action) {
            SingerItemAction.Select -> selectSinger(id)
            SingerItemAction.Delete -> _confirmDeleteSingerSheet.value = ConfirmDeleteSingerUi(id, item.name.value)
        }
    }

    private fun selectSinger(id: SingerId) {
        selectedSingerId.value = id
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
        _downloadTrackReminderSheet.value = null
        navigator.navigate(MusicLibraryRoute.instance)
    }

    fun onDownloadTrackReminderBottomSheetClosed() {
        _downloadTrackReminderSheet.value = null
    }

    fun onModelTrainedBottomSheetMainBtnClicked() {
        val sheet = _modelTrainedSheet.value ?: return
        _modelTrainedSheet.value = null
        selectSinger(sheet.id)
    }

    fun onModelTrainedBottomSheetClosed() {
        _modelTrainedSheet.value = null
    }
}
