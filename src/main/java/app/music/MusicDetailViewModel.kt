package app.music

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.Dispatcher
import app.main.ArtistRepository
import app.main.AudioPlayerState
import app.main.AudioQualityState
import app.main.ConfigSource
import app.main.DownloadCallback
import app.domain.ErrorsBottomSheetInteractor
import app.main.ExploreInteractor
import app.domain.MusicOpenSource
import app.domain.MusicOpenType
import app.domain.ResourcesInteractor
import app.main.ScreenStateListener
import app.main.StateHolderContract
import app.domain.ToastInteractor
import app.feedback.BottomSheetDismissed
import app.flow.network.AppLogger
import app.flow.network.ConfigStore
import app.flow.network.LoggingStore
import app.navigation.GarmeLixRoute
import app.navigation.LoginRoute
import app.navigation.MusicItemSource
import app.navigation.Navigator2
import app.navigation.PlayLaunchSource
import app.navigation.PlaySource
import app.navigation.ProofCreationRoute
import app.navigation.SourceLaunch
import app.ui.content.toImageResource
import app.ui.content.toTextResource
import ui.deletetrack.DeleteTrackConfirmationBottomSheetUi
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
    private val exploreInteractor: ExploreInteractor,
    private val musicSaverInteractor: AudioPlayerState,
    internal val musicShareInteractor: AudioQualityState,
    internal val rateReviewInteractor: DownloadCallback,
    private val toastInteractor: ToastInteractor,
    private val resourcesInteractor: ResourcesInteractor,
    internal val errorsBottomSheetInteractor: ErrorsBottomSheetInteractor,
    private val proofCreationInteractor: ScreenStateListener,
    private val profileInteractor: ConfigSource,
    private val loginRequestInteractor: StateHolderContract,
    private val copyText: ConfigStore,
    private val isClipboardOverlayAvailable: LoggingStore,
    internal val networkAvailable: AppLogger,
    internal val eventsTracker: Dispatcher
) : ViewModel() {
    private val mutableMusicState = MutableStateFlow<MeasureResult>(MeasureResult)
    val musicState = mutableMusicState.asStateFlow()

    private val mutableContentState = MutableStateFlow(MusicItemUi())
    val contentState = mutableContentState.asStateFlow()

    private val mutableDialogState = MutableStateFlow<Nothing?>(null)
    val dialogState = mutableDialogState.asStateFlow()

    private val mutableMenuState = MutableStateFlow<BottomSheetDismissed>(BottomSheetDismissed)
    val menuState = mutableMenuState.asStateFlow()

    private val mutableExtraState = MutableStateFlow<BottomSheetDismissed>(BottomSheetDismissed)
    val extraState = mutableExtraState.asStateFlow()

    private val mutableProgressState = MutableStateFlow(DeleteTrackConfirmationBottomSheetUi())
    val progressState = mutableProgressState.asStateFlow()

    internal val mutableEventState = MutableStateFlow<PlayerFlowProducer>(PlayerFlowProducer)
    val eventState = mutableEventState.asStateFlow()

    /**
     * valueOf throws IllegalArgumentException for an unknown name, so a bad navigation argument
     * fails construction.
     */
    private val source = PlaySource.valueOf(sourceData)
    private val launchSource = PlayLaunchSource.valueOf(sourceLaunched)
    internal val musicRequestId = MusicRequestId(musicId)

    private var shareJob: Job? = null
    private var saveJob: Job? = null
    private var deleteJob: Job? = null

    init {
        // Content loading and open tracking run as separate coroutines. If the item is missing,
        // contentState keeps its empty default, but the open is still reported.
        viewModelScope.launch {
            val musicItem = musicInteractor.loadStatusByKey(musicRequestId) ?: return@launch
            mutableContentState.value = buildMusicDetailState(musicItem)
        }
        viewModelScope.launch {
            exploreInteractor.onMusicOpened(
                mapSourceData(source),
                mapLaunchSource(launchSource)
            )
        }
    }

    internal suspend fun trackProofBannerEvent() {
        // Navigation waits 400 ms. If the scope is cancelled during the delay, no navigation
        // happens.
        delay(400)
        val parameters = mapOf(
            "SN_EVENT_NAME" to BannerPlacement.PROOF.snEventName
        )
        navigator.navigate(GarmeLixRoute, parameters)
    }

    internal suspend fun trackProofOfCreationLaunch() {
        delay(400)
        val parameters = mapOf("SOURCE_LAUNCH" to SourceLaunch.PROOF_OF_CREATION)
        navigator.navigate(
            LoginRoute,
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
            ProofCreationRoute,
            parameters
        )
    }

    // Shows the "copied" toast unless the clipboard overlay is available
    internal suspend fun copyToClipboard() {
        // Returns with no toast when isDeviceRestricted() is true.
        if (isClipboardOverlayAvailable.isDeviceRestricted()) {
            return
        }
        val lyricsName = resourcesInteractor.getText(ResTextName.MUSIC_ITEM_LYRICS)
        val message =
            resourcesInteractor.getText(
                ResTextName.TOAST_COPIED_SUCCESS
            ).format(lyricsName)
        toastInteractor.showToast(message)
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

                proofCreationInteractor.hasActiveProof(musicRequestId) -> ProofCreated
                else -> ProofNotCreated
            }
        // Example: style "Pop" and desc "calm" give "Pop, calm". With style only you get "Pop",
        // and with desc only you get "calm". The separator is added only when both are non-empty.
        val subtitle =
            buildString {
                musicItem.style?.let {
                    append(
                        it.rawValue
                    )
                }
                musicItem.desc?.let { desc ->
                    val descText = desc.rawValue
                    if (descText.isNotEmpty() && !musicItem.style?.rawValue.isNullOrEmpty()) {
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
            !musicItem.lyrics?.rawValue.isNullOrEmpty() &&
                !musicItem.isCover

        val transform = MusicItemUi(
            title = musicItem.nameVisual.toTextResource(),
            description = subtitle.toTextResource(),
            musicImageUrl = musicItem.previewUrl.toImageResource(),
            musicController = MusicController(
                proofButton = proofState,
                songButton = !musicItem.isCover,
                musicShareButton = isLibraryItem,
                musicLyricsButton = showMusicLyricsMenuItem,
                optionsButton = isLibraryItem,
                spotifyButton = !musicItem.isFast
            ),
            canReport = musicItem.proofItem?.isFileGenerated == true,
            mode = musicItem.generationMode,
            source = musicItem.source
        )
        return transform
    }
}
