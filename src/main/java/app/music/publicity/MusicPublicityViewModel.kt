package app.music.publicity

import analytics.AmplitudeEvent as AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.Dispatcher
import app.analytics.events.SettingsEvents
import app.analytics.events.SheetAction
import app.analytics.events.SwitcherStatus
import app.analytics.events.TextEvents
import app.analytics.events.TextLogger
import app.analytics.events.ViewSource
import app.data2.MusicPublicityRepository
import app.feedback.AlternateEffect
import app.feedback.BottomSheetDismissed
import app.feedback.BottomSheetState
import app.main.MusicPlayerViewModel
import app.main.PlayerSource
import app.navigation.MusicLibraryItemRoute
import app.navigation.PlayLaunchSource
import app.navigation.PlaySource
import app.flow.message.ButtonIconModel
import app.flow.message.EmptyText
import app.flow.message.TextFactory
import app.flow.network.ConfigStore
import app.flow.network.DeviceRestrictionInteractor
import app.main.ArtistRepository
import app.main.ConsentController
import app.main.FeatureFlagInteractor
import app.main.ProfileInteractor
import app.main.ProofInteractor
import app.main.ResourcesInteractor
import app.main.ScreenStateListener
import app.main.StateHolderContract
import app.main.ToastInteractor
import app.music2.MusicOptionsEditor
import app.music2.MusicOptionsProvider
import app.navigation.BannerSource
import app.navigation.LoginRoute
import app.navigation.Navigator2
import app.navigation.SourceLaunch
import app.player.PlayerViewModel
import app.ui.PlayCountUi
import app.ui3.EventEffect
import app.ui3.EventPayload
import app.ui3.PublicityExplanationBottomSheetUi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.resources.ResTextName

/**
 * Backs the publicity bottom sheet: each screen state is a read-only view over a mutable flow that
 * only this class and its collectors and handlers (this package) change.
 */
class MusicPublicityViewModel(
    internal val playerViewModel: PlayerViewModel,
    internal val navigator: Navigator2,
    internal val musicLibraryInteractor: ArtistRepository,
    internal val resourcesInteractor: ResourcesInteractor,
    private val toastInteractor: ToastInteractor,
    internal val loginRequestInteractor: StateHolderContract,
    private val mandatoryEventsInteractor: ConsentController,
    internal val featureFlagInteractor: FeatureFlagInteractor,
    internal val proofCreationInteractor: ScreenStateListener,
    internal val copyText: ConfigStore,
    private val isClipboardOverlayAvailable: DeviceRestrictionInteractor,
    internal val updateMusicItemPublicity: MusicPublicityRepository,
    internal val isPublicityExplanationDisabled: MusicOptionsProvider,
    internal val setPublicityExplanationDisabled: MusicOptionsEditor,
    internal val isUserLogged: ProfileInteractor,
    private val eventsTracker: Dispatcher,
    internal val playerEventsTracker: TextLogger
) : ViewModel() {

    internal var musicItem: MusicItem? = null

    internal var copyJob: Job? = null
    internal var shareJob: Job? = null
    /**
     * The publish that a finished login starts (ProfileGateCoroutine); a new one cancels it.
     */
    internal var publicityJob: Job? = null
    internal var clipboardJob: Job? = null
    internal var toastJob: Job? = null
    internal var errorWatchJob: Job? = null
    /** The player's view model, which plays the track again after a playback error (domain.RecoveryCoroutine). */
    internal val recoveryInteractor get() = playerViewModel.playerInteractor as app.main.MusicPlayerViewModel

    internal val mutableEvents =
        MutableStateFlow(FullScreenBottomSheetState())
    internal val events = mutableEvents.asStateFlow()

    /**
     * Nothing else holds the mutable flow, so this keeps the text read at construction and never
     * changes.
     */
    internal val playerNameState =
        MutableStateFlow<ButtonIconModel>(
            TextFactory.fromString(resourcesInteractor.getText(ResTextName.PLAYER_FULL))
        ).asStateFlow()

    internal val mutableSourceState =
        MutableStateFlow<ButtonIconModel>(EmptyText)
    internal val sourceState = mutableSourceState.asStateFlow()

    internal val mutableShareState =
        MutableStateFlow(EventEffect(BottomSheetDismissed, EventPayload()))
    internal val shareState = mutableShareState.asStateFlow()

    internal val mutableDialogState =
        MutableStateFlow<Visibility>(NotAvailable(EmptyText))
    internal val dialogState = mutableDialogState.asStateFlow()

    internal val mutableLoadingState =
        MutableStateFlow<PlayCountUi>(PlayCountUi(false, EmptyText))
    internal val loadingState = mutableLoadingState.asStateFlow()

    internal val mutableToastState =
        MutableStateFlow(PublicityExplanationBottomSheetUi())

    internal val toastState = mutableToastState.asStateFlow()

    internal val mutableDisabledState = MutableStateFlow(false)
    internal val disabledState = mutableDisabledState.asStateFlow()

    /**
     * Both coroutines run in viewModelScope and are cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch(block = ObserveMusicCoroutine(this))

        viewModelScope.launch(block = WatchErrorsCoroutine(this))
    }

    /**
     * Only the latest request survives a quick double toggle. Navigation does not wait for the
     * request to finish.
     */
    internal fun togglePublicity(item: MusicItem, isPublic: Boolean) {
        // The login gate runs in copyJob, which ProfileGateCoroutine cancels when the login ends.
        copyJob?.cancel()
        copyJob = viewModelScope.launch(
            block = RequestPlayCoroutine(this, item, isPublic)
        )
        navigator.navigate(LoginRoute.instance, mapOf("SOURCE_LAUNCH" to SourceLaunch.PUBLIC_TOGGLE))
    }

    internal suspend fun copyToClipboard(text: String) {
        val available = isClipboardOverlayAvailable()
        // The system overlay already confirms the copy, so no toast is shown then.
        if (available) return
        // The copied text fills the template's first placeholder; if the template has none, the
        // text is dropped.
        val template = resourcesInteractor.getText(ResTextName.TOAST_COPIED_SUCCESS)
        toastInteractor.emit(template.format(text))
    }

    /**
     * Resets to the default UI instead of clearing single fields.
     */
    internal fun dismissToast() {
        mutableToastState.value = PublicityExplanationBottomSheetUi()
    }

    internal fun onSourceShown(source: BannerSource) {
        // Exhaustive when, so a new BannerSource constant fails compilation until it is mapped
        // here and below.
        val eventSource = when (source) {
            BannerSource.BANNER -> ViewSource.BANNER
            BannerSource.WIDGET -> ViewSource.WIDGET
            BannerSource.TUTORIAL -> ViewSource.TUTORIAL
        }
        // Requires the concrete SettingsEvents, or this throws ClassCastException.
        val tracker = eventsTracker as SettingsEvents
        val sourceName = when (eventSource) {
            ViewSource.BANNER -> "banner"
            ViewSource.WIDGET -> "widget"
            ViewSource.TUTORIAL -> "tutorial"
        }
        tracker.tracker.track(AnalyticsEvent(sourceName, 12))
        // Replaces the whole state, so any field not set here goes back to its default.
        mutableEvents.value = FullScreenBottomSheetState(
            bottomSheetStateUi = AlternateEffect,
            currentBottomSheetStateUi = AlternateEffect
        )
    }

    internal fun trackSwitcherDecision(status: Boolean, action: SheetAction) {
        val event = if (status) SwitcherStatus.YES else SwitcherStatus.NO
        val tracker = playerEventsTracker as TextEvents
        val statusName = when (event) {
            SwitcherStatus.YES -> "yes"
            SwitcherStatus.NO -> "no"
        }
        val actionName = when (action) {
            SheetAction.CLOSE -> "close"
            SheetAction.MAKE_PUBLIC -> "make_public"
        }
        // For example, (true, MAKE_PUBLIC) is tracked with "yes" and "make_public".
        tracker.tracker.track(AnalyticsEvent(15, statusName, actionName))
    }

    /** The details entry of the player's menu: the details sheet (PlayerActionHandler case 0). */
    fun onDetailsClicked() {
        viewModelScope.launch { SendDetailsMenuEvent(this@MusicPublicityViewModel).invokeSuspend() }
    }

    /** The details sheet's copy buttons (PlayerActionHandler cases 2-4); nothing without a track. */
    fun onDetailsTitleCopyClicked() {
        musicItem?.nameVisual?.let { viewModelScope.launch { LoadTitle(this@MusicPublicityViewModel, it).invokeSuspend() } }
    }

    fun onDetailsDescCopyClicked() {
        musicItem?.desc?.let { viewModelScope.launch { LoadDescription(this@MusicPublicityViewModel, it.value).invokeSuspend() } }
    }

    fun onDetailsLyricsCopyClicked() {
        musicItem?.lyrics?.let { viewModelScope.launch { LoadLyrics(this@MusicPublicityViewModel, it.value).invokeSuspend() } }
    }

    /** The publicity switch: CheckProfileAndPublish for the playing track. */
    fun onPublicityCheckedChange(checked: Boolean) {
        val item = musicItem ?: return
        viewModelScope.launch { CheckProfileAndPublish(this@MusicPublicityViewModel, item, checked).invokeSuspend() }
    }

    /** The explanation's close button and its sheet's dismissal (PlayerActionHandler cases 6 and 8). */
    fun onPublicityExplanationCloseClick() {
        trackSwitcherDecision(mutableToastState.value.info.checked, SheetAction.CLOSE)
        dismissToast()
    }

    fun onPublicityExplanationBottomSheetClosed() = onPublicityExplanationCloseClick()

    /** The explanation's main button makes the track public (PlayerActionHandler case 7). */
    fun onPublicityExplanationMainBtnClick() {
        val item = musicItem ?: return
        viewModelScope.launch { UpdatePublicity(this@MusicPublicityViewModel, item).invokeSuspend() }
    }

    /** Flips only the "don't show again" checkbox (PlayerActionHandler case 9). */
    fun onPublicityExplanationNotShowCheckboxClick() {
        val state = mutableToastState.value
        state.info.copy(checked = !state.info.checked).let { mutableToastState.value = state.copy(info = it) }
    }

    /** Closing the sheet, by its dismissal or the back button (PlayerActionHandler case 14). */
    fun onBottomSheetClosed() {
        mutableEvents.value = FullScreenBottomSheetState()
    }

    fun onBackClicked() = onBottomSheetClosed()

    /** The sheet's settled value, which the main screen reads as currentBottomSheetStateUi. */
    fun onBottomSheetStateChange(state: BottomSheetState) {
        mutableEvents.value = mutableEvents.value.copy(currentBottomSheetStateUi = state)
    }

    /** Play/pause, previous and next on the player (PlayerActionHandler cases 11-13). */
    fun onPlayerPlayPauseClicked() {
        (playerViewModel.playerInteractor as MusicPlayerViewModel).playerSdk.playPause()
    }

    fun onPlayerPrevClicked() {
        val player = playerViewModel.playerInteractor as MusicPlayerViewModel
        player.playerSdk.previous()
        player.lastSource = PlayerSource.FULLSCREEN
    }

    fun onPlayerNextClicked() {
        val player = playerViewModel.playerInteractor as MusicPlayerViewModel
        player.playerSdk.next()
        player.lastSource = PlayerSource.FULLSCREEN
    }

    /** The more button opens the track's own screen (PlayerActionHandler case 15). */
    fun onBtnMoreClicked() {
        val item = musicItem ?: return
        val sourceData = when (item.source) {
            MusicItem.Source.LIBRARY -> PlaySource.LIBRARY
            MusicItem.Source.EXPLORE -> PlaySource.EXPLORE
        }
        navigator.navigate(
            MusicLibraryItemRoute.instance,
            mapOf(
                "SOURCE_DATA" to sourceData,
                "SOURCE_LAUNCH" to PlayLaunchSource.FROM_FULLSCREEN,
                "MUSIC_REQUEST_ID" to item.requestId
            )
        )
    }

    /** Closes the details sheet (SendEventAction). */
    fun onMusicItemDetailsDismissRequest() {
        mutableShareState.value = EventEffect(BottomSheetDismissed, EventPayload())
    }

    // The full-screen player (FullScreenPlayer) collects the states above under these names: the sheet, the playing
    // track (its buttons and its publicity switch), the details sheet, the lyrics, the publicity and the publicity
    // explanation sheet.
    internal val fullScreenBottomSheetState get() = events
    internal val buttonActionsState get() = playerViewModel.currentTrack
    internal val itemState get() = playerViewModel.currentTrack
    internal val detailsState get() = shareState
    internal val lyricsState get() = sourceState
    internal val publicityState get() = dialogState
    internal val muteState get() = toastState

    /** The player's lyrics copy button (PlayerActionHandler case 16): LoadLyricsAndShowEvent; nothing without lyrics. */
    fun onLyricsCopyClicked() {
        musicItem?.lyrics?.let { viewModelScope.launch { LoadLyricsAndShowEvent(this@MusicPublicityViewModel, it.value).invokeSuspend() } }
    }

    /** The proof banner's button (PlayerActionHandler case 10): RequestMusicDetails for the playing track. */
    fun onBannerProofCreationClick() {
        viewModelScope.launch { RequestMusicDetails(this@MusicPublicityViewModel).invokeSuspend() }
    }
}
