package app.music

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.Dispatcher
import app.main.ArtistRepository
import app.main.AudioPlayerState
import app.main.AudioQualityState
import app.main.ConfigSource
import app.main.DownloadCallback
import app.main.ErrorsBottomSheetInteractor
import app.main.ExploreInteractor
import app.domain.MusicOpenSource
import app.domain.MusicOpenType
import app.main.ResourcesInteractor
import app.main.ScreenStateListener
import app.main.StateHolderContract
import app.main.ToastInteractor
import app.feedback.AlternateEffect
import app.feedback.BottomSheetDismissed
import app.feedback.BottomSheetState
import app.flow.message.EmptyImage
import app.flow.network.NetworkAvailabilityChecker
import app.flow.network.ConfigStore
import app.flow.network.DeviceRestrictionInteractor
import app.navigation.GarmeLixRoute
import app.navigation.LoginRoute
import app.navigation.MusicItemSource
import app.navigation.Navigator2
import app.navigation.PlayLaunchSource
import app.navigation.PlaySource
import app.navigation.ProofCreationRoute
import app.navigation.SourceLaunch
import app.flow.message.ImageComplex
import app.flow.message.toUiText
import app.main.MusicLibraryCoordinator
import app.main.ProofInteractor
import app.main.MediaType
import app.main.MusicLibraryManager
import app.main.ProfileFacade
import app.dialog.DialogState
import app.recording.status.SavingAudioState
import app.recording.status.SavingVideoState
import app.recording2.Hidden
import app.recording2.TextVisibility
import org.bridera.beltara.models.proof.ProofItem
import org.bridera.beltara.models.auth.ProfileState
import org.bridera.beltara.models.ImageSource
import ui.deletetrack.DeleteTrackConfirmationBottomSheetUi
import ui.deletetrack.DeleteTrackConfirmationInfoUi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.resources.ResTextName

class MusicDetailViewModel(
    sourceData: String,
    sourceLaunched: String,
    musicId: String,
    internal val navigator: Navigator2,
    internal val musicInteractor: ArtistRepository,
    internal val exploreInteractor: ExploreInteractor,
    private val musicSaverInteractor: AudioPlayerState,
    internal val musicShareInteractor: AudioQualityState,
    internal val rateReviewInteractor: DownloadCallback,
    private val toastInteractor: ToastInteractor,
    internal val resourcesInteractor: ResourcesInteractor,
    internal val errorsBottomSheetInteractor: ErrorsBottomSheetInteractor,
    private val proofCreationInteractor: ScreenStateListener,
    internal val profileInteractor: ConfigSource,
    internal val loginRequestInteractor: StateHolderContract,
    internal val copyText: ConfigStore,
    private val isClipboardOverlayAvailable: DeviceRestrictionInteractor,
    internal val networkAvailable: NetworkAvailabilityChecker,
    internal val eventsTracker: Dispatcher
) : ViewModel() {
    internal val mutableMusicState = MutableStateFlow<ScreenState>(ScreenState.Idle)
    val screenState = mutableMusicState.asStateFlow()

    internal val mutableContentState = MutableStateFlow(MusicItemUi())
    val contentState = mutableContentState.asStateFlow()

    internal val mutableDialogState = MutableStateFlow<DialogState?>(null)
    val dialogState = mutableDialogState.asStateFlow()

    internal val mutableMenuState = MutableStateFlow<BottomSheetState>(BottomSheetDismissed)
    val menuState = mutableMenuState.asStateFlow()

    internal val mutableExtraState = MutableStateFlow<BottomSheetState>(BottomSheetDismissed)
    val extraState = mutableExtraState.asStateFlow()

    internal val mutableProgressState = MutableStateFlow(DeleteTrackConfirmationBottomSheetUi())
    val progressState = mutableProgressState.asStateFlow()

    internal val mutableEventState = MutableStateFlow<TextVisibility>(Hidden)
    val eventState = mutableEventState.asStateFlow()

    /**
     * valueOf throws IllegalArgumentException for an unknown name, so a bad navigation argument
     * fails construction.
     */
    internal val source = PlaySource.valueOf(sourceData)
    private val launchSource = PlayLaunchSource.valueOf(sourceLaunched)
    internal val musicRequestId = MusicRequestId(musicId)

    internal var shareJob: Job? = null
    private var saveJob: Job? = null
    private var deleteJob: Job? = null
    internal var loginJob: Job? = null
    internal var proofJob: Job? = null

    /** The saves' outcomes (MusicLibraryManager's download events) and the proofs' events, as the screen's collectors read them. */
    internal val downloadInteractor get() = musicSaverInteractor as MusicLibraryManager
    internal val proofInteractor get() = proofCreationInteractor as ProofInteractor

    init {
        // Content loading and open tracking run as separate coroutines. If the item is missing,
        // contentState gets the empty item, but the open is still reported.
        viewModelScope.launch { refresh() }
        viewModelScope.launch { FlowCollectLambda(this@MusicDetailViewModel).run(this) }
        viewModelScope.launch {
            exploreInteractor.onMusicOpened(
                mapSourceData(source),
                mapLaunchSource(launchSource)
            )
        }
    }

    /** The "saved" dialog after a save from the menu (job 10 shows it; its button hides it). */
    private val mutableSavedDialog = MutableStateFlow(false)
    val showSavedDialog = mutableSavedDialog.asStateFlow()

    /** The label over the cover while a save runs; hidden otherwise. */
    val coverOverlay = MutableStateFlow<CoverOverlayState>(CoverOverlayHidden)

    /** The track's item loaded into the screen's state (the init's load; SingerActionCallback's other kind runs it again). */
    internal suspend fun refresh() {
        mutableMusicState.value = ScreenState.Loading
        MusicItemCollector(this).emit(musicInteractor.loadStatusByKey(musicRequestId))
    }

    fun onBackClicked() {
        navigator.closeWhenResumed()
    }

    /** Proof of creation in the menu: signed in, the proof screen opens; else login first. */
    fun onProofOfCreationClicked() {
        viewModelScope.launch {
            if ((profileInteractor as ProfileFacade).profileState.value is ProfileState.Profile) {
                // The proof screen's events come back to this menu until its proof is made or fails.
                proofJob?.cancel()
                proofJob = viewModelScope.launch { SecondaryFlowCollectLambda(this@MusicDetailViewModel).run(this) }
                trackMusicItemLaunch(musicRequestId.value)
            } else {
                trackProofOfCreationLaunch()
            }
        }
    }

    fun onSaveAudioClicked() = save(MediaType.AUDIO)

    fun onSaveVideoClicked() = save(MediaType.VIDEO)

    // A library track is saved from the library, an explore track from the feed (AudioStartStep, VideoStartStep).
    private fun save(type: MediaType) {
        val saver = musicSaverInteractor as MusicLibraryManager
        when (source) {
            PlaySource.LIBRARY -> saver.startDownload(musicRequestId.value, type, mapSourceData(source), mapLaunchSource(launchSource))
            PlaySource.EXPLORE -> saver.restartDownload(musicRequestId.value, type, mapSourceData(source), mapLaunchSource(launchSource))
        }
        // The saving dialog shows unless the save's outcome comes within half a second (UiEventCollector cancels it).
        shareJob?.cancel()
        shareJob = viewModelScope.launch {
            DelayedEventSender(this@MusicDetailViewModel, if (type == MediaType.AUDIO) SavingAudioState() else SavingVideoState()).run(this)
        }
    }

    fun onBtnPositiveDialogSavedClicked() {
        mutableSavedDialog.value = false
        mutableDialogState.value = null
    }

    /** The proof screen asked for a proof, or turned the request down: the menu's proof option changes only once one is made. */
    internal fun onProofRequested() = Unit

    internal fun onProofDismissed() = Unit

    /** A proof was made for this track: the menu offers it. */
    internal fun onProofCreated(proof: ProofItem) {
        mutableContentState.value = mutableContentState.value.let {
            it.copy(withProof = proof.isFileGenerated, optionsAvailable = it.optionsAvailable.copy(proofOfCreation = ProofCreated))
        }
    }

    /** Report in the menu (as ActionInvoker case 0): signed in, the confirmation sheet; else login with the REPORT source. */
    fun onReportClicked() {
        if ((profileInteractor as ProfileFacade).profileState.value is ProfileState.Profile) {
            mutableMenuState.value = AlternateEffect
        } else {
            // The login's outcome is awaited before the login screen opens (RequestStateAction).
            loginJob?.cancel()
            loginJob = viewModelScope.launch { RequestStateAction(this@MusicDetailViewModel).run(this) }
            navigator.navigate(LoginRoute.instance, mapOf("SOURCE_LAUNCH" to SourceLaunch.REPORT))
        }
    }

    fun onReportConfirmedBottomSheetMainBtnClicked() {
        mutableExtraState.value = BottomSheetDismissed
    }

    fun onReportConfirmedBottomSheetClosed() {
        mutableExtraState.value = BottomSheetDismissed
    }

    /** Share in the track menu: the track's short link into the share sheet. */
    fun onShareClicked() {
        shareJob?.cancel()
        shareJob = viewModelScope.launch { shareMusicContinuation() }
    }

    /** Copy prompt in the track menu: the track's lyrics to the clipboard. */
    fun onCopyPromptClicked() {
        viewModelScope.launch { fetchLyricsCoroutine(this@MusicDetailViewModel) }
    }

    /** Copy track id in the track menu: the track's id to the clipboard. */
    fun onCopyTrackIdClicked() {
        copyText.copy(musicRequestId.value)
    }

    /** Delete in the track menu: reports the tap and asks for confirmation. */
    fun onDeleteClicked() {
        viewModelScope.launch { trackDeleteTappedContinuation() }
        val content = contentState.value
        mutableProgressState.value = DeleteTrackConfirmationBottomSheetUi(
            AlternateEffect,
            DeleteTrackConfirmationInfoUi(content.image, content.title, content.desc, content.withProof),
        )
    }

    fun onDeleteTrackConfirmationBottomSheetClosed() {
        mutableProgressState.value = DeleteTrackConfirmationBottomSheetUi()
    }

    /** The sheet closes before the delete runs; the track goes from the server and the device, then the screen closes. */
    fun onDeleteTrackConfirmationMainBtnClick() {
        mutableProgressState.value = DeleteTrackConfirmationBottomSheetUi()
        deleteJob?.cancel()
        deleteJob = viewModelScope.launch {
            (musicInteractor as MusicLibraryCoordinator).syncPlaylist(musicRequestId.value)
            navigator.closeWhenResumed()
        }
    }

    /** The report confirmation sheet's main button: the report goes to the server. */
    fun onConfirmReportTrackBottomSheetMainBtnClicked() {
        mutableMenuState.value = BottomSheetDismissed
        viewModelScope.launch { reportTrackCoroutine(this@MusicDetailViewModel) }
    }

    fun onConfirmReportTrackBottomSheetClosed() {
        mutableMenuState.value = BottomSheetDismissed
    }

    internal suspend fun trackProofBannerEvent() {
        // Navigation waits 400 ms. If the scope is cancelled during the delay, no navigation
        // happens.
        delay(400)
        val parameters = mapOf(
            "SN_EVENT_NAME" to BannerPlacement.PROOF.snEventName
        )
        navigator.navigate(GarmeLixRoute.instance, parameters)
    }

    internal suspend fun trackProofOfCreationLaunch() {
        delay(400)
        val parameters = mapOf("SOURCE_LAUNCH" to SourceLaunch.PROOF_OF_CREATION)
        navigator.navigate(
            LoginRoute.instance,
            parameters
        )
    }

    internal suspend fun trackMusicItemLaunch(requestId: String) {
        delay(400)
        val parameters = mapOf(
            "SOURCE_LAUNCH" to MusicItemSource.MUSIC_ITEM,
            "MUSIC_REQUEST_ID" to requestId
        )
        navigator.navigate(
            ProofCreationRoute.instance,
            parameters
        )
    }

    // Shows the "copied" toast unless the clipboard overlay is available
    internal suspend fun copyToClipboard() {
        // Returns with no toast when isDeviceRestricted() is true.
        if (isClipboardOverlayAvailable()) {
            return
        }
        val lyricsName = resourcesInteractor.getText(ResTextName.MUSIC_ITEM_LYRICS)
        val message =
            resourcesInteractor.getText(
                ResTextName.TOAST_COPIED_SUCCESS
            ).format(lyricsName)
        toastInteractor.emit(message)
    }

    /**
     * Exhaustive when: adding a PlaySource constant fails compilation until it is mapped.
     */
    internal fun mapSourceData(source: PlaySource): MusicOpenSource = when(source){
        PlaySource.LIBRARY -> MusicOpenSource.LIBRARY
        PlaySource.EXPLORE -> MusicOpenSource.EXPLORE
    }

    /**
     * Exhaustive when: every PlayLaunchSource constant needs a MusicOpenType.
     */
    internal fun mapLaunchSource(launchSource: PlayLaunchSource): MusicOpenType = when(launchSource){
        PlayLaunchSource.FROM_FULLSCREEN -> MusicOpenType.FROM_FULLSCREEN
        PlayLaunchSource.FROM_TILE -> MusicOpenType.FROM_TILE
    }

    internal suspend fun buildMusicDetailState(
        musicItem: MusicItem
    ): MusicItemUi {
        val proofState =
            when {
                // Proof is unavailable for non-library, fast or cover items, and hasActiveProof is
                // only queried when none of these holds.
                musicItem.source != MusicItem.Source.LIBRARY || musicItem.isFast || musicItem.isCover ->
                    ProofUnavailable

                (proofCreationInteractor as ProofInteractor).hasActiveProof(musicRequestId.value) -> ProofCreated
                else -> ProofNotCreated
            }
        // Example: style "Pop" and desc "calm" give "Pop, calm". With style only you get "Pop",
        // and with desc only you get "calm". The separator is added only when both are non-empty.
        val subtitle =
            buildString {
                musicItem.style?.let {
                    append(
                        it.value
                    )
                }
                musicItem.desc?.let { desc ->
                    val descText = desc.value
                    if (descText.isNotEmpty() && !musicItem.style?.value.isNullOrEmpty()) {
                        append(
                            ", "
                        )
                    }
                    append(
                        descText
                    )
                }
            }
        val isLibraryItem = musicItem.source == MusicItem.Source.LIBRARY
        // The lyrics menu item needs non-empty lyrics and a non-cover item. Null lyrics count as
        // empty.
        val showMusicLyricsMenuItem =
            !musicItem.lyrics?.value.isNullOrEmpty() &&
                !musicItem.isCover

        val transform = MusicItemUi(
            title = musicItem.nameVisual.toUiText(),
            desc = subtitle.toUiText(),
            image = musicItem.previewUrl?.let { ImageComplex(ImageSource.Remote(it.value)) } ?: EmptyImage,
            optionsAvailable = OptionsAvailable(
                proofOfCreation = proofState,
                copyTrackId = !musicItem.isCover,
                share = isLibraryItem,
                copyLyrics = showMusicLyricsMenuItem,
                delete = isLibraryItem,
                report = !musicItem.isFast
            ),
            withProof = musicItem.proofItem?.isFileGenerated == true,
            generationMode = musicItem.generationMode,
            source = musicItem.source
        )
        return transform
    }
}
