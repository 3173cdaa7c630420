package app.music.publicity

import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.Dispatcher
import app.analytics.events.DispatcherImpl
import app.analytics.events.SheetAction
import app.analytics.events.SwitcherStatus
import app.analytics.events.TextLogger
import app.analytics.events.TextLoggerImpl
import app.analytics.events.ViewSource
import app.data2.MusicRepository
import app.di5.DispatchersImpl
import app.feedback.AlternateEffect
import app.feedback.BottomSheetDismissed
import app.flow.message.MessageNone
import app.flow.message.MessageText
import app.flow.message.TextFactory
import app.flow.network.ClipboardOverlayCheck
import app.flow.network.ConfigStore
import app.flow.network.LoggingStore
import app.flow.network.RestrictedBrandCheck
import app.flow.network.UserLoggedCheck
import app.main.ArtistRepository
import app.main.ConsentController
import app.main.FeatureFlagInteractor
import app.main.MediaMarker
import app.main.PlaybackState
import app.main.ScreenStateListener
import app.main.StateHolderContract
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
 * Backs the publicity bottom sheet: each screen state is a read-only view over a private mutable
 * flow, so only this class can change it.
 */
internal class MusicPublicityViewModel(
    private val playerViewModel: PlayerViewModel,
    private val navigator: Navigator2,
    private val musicLibraryInteractor: ArtistRepository,
    private val resourcesInteractor: PlaybackState,
    private val toastInteractor: MediaMarker,
    private val loginRequestInteractor: StateHolderContract,
    private val mandatoryEventsInteractor: ConsentController,
    private val featureFlagInteractor: FeatureFlagInteractor,
    private val proofCreationInteractor: ScreenStateListener,
    private val copyText: ConfigStore,
    private val isClipboardOverlayAvailable: LoggingStore,
    private val updateMusicItemPublicity: MusicRepository,
    private val isPublicityExplanationDisabled: MusicOptionsProvider,
    private val setPublicityExplanationDisabled: MusicOptionsEditor,
    private val isUserLogged: UserLoggedCheck,
    private val eventsTracker: Dispatcher,
    private val playerEventsTracker: TextLogger
) : ViewModel() {

    internal var musicItem: MusicItem? = null

    private var copyJob: Job? = null
    private var shareJob: Job? = null
    /**
     * Kept so a new toggle can cancel a request that is still running.
     */
    private var publicityJob: Job? = null
    private var clipboardJob: Job? = null
    private var toastJob: Job? = null

    internal val mutableEvents =
        MutableStateFlow(FullScreenBottomSheetState())
    internal val events = mutableEvents.asStateFlow()

    /**
     * Nothing else holds the mutable flow, so this keeps the text read at construction and never
     * changes.
     */
    internal val playerNameState =
        MutableStateFlow<MessageText>(
            TextFactory.fromString(resourcesInteractor.getText(ResTextName.PLAYER_FULL))
        ).asStateFlow()

    private val mutableSourceState =
        MutableStateFlow<MessageText>(MessageNone)
    internal val sourceState = mutableSourceState.asStateFlow()

    private val mutableShareState =
        MutableStateFlow(EventEffect(BottomSheetDismissed, EventPayload()))
    internal val shareState = mutableShareState.asStateFlow()

    private val mutableDialogState =
        MutableStateFlow<UserNameNotAvailable>(UserNameNotAvailable(MessageNone))
    internal val dialogState = mutableDialogState.asStateFlow()

    private val mutableLoadingState =
        MutableStateFlow<PlayCountUi>(PlayCountUi(false, MessageNone))
    internal val loadingState = mutableLoadingState.asStateFlow()

    private val mutableToastState =
        MutableStateFlow(PublicityExplanationBottomSheetUi())

    internal val toastState = mutableToastState.asStateFlow()

    private val mutableDisabledState = MutableStateFlow(false)
    internal val disabledState = mutableDisabledState.asStateFlow()

    /**
     * Both coroutines run in viewModelScope and are cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch(block = ObserveMusicCoroutine(this, null))

        viewModelScope.launch(block = WatchErrorsCoroutine(this, null))
    }

    /**
     * Only the latest request survives a quick double toggle. Navigation does not wait for the
     * request to finish.
     */
    private fun togglePublicity(item: MusicItem, isPublic: Boolean) {
        publicityJob?.cancel()
        publicityJob = viewModelScope.launch(
            block = RequestPlayCoroutine(null, this, item, isPublic)
        )
        navigator.navigate(LoginRoute, mapOf("SOURCE_LAUNCH" to SourceLaunch.PUBLIC_TOGGLE))
    }

    internal suspend fun copyToClipboard(text: String) {
        // Both casts require the concrete implementations; any other injected type throws
        // ClassCastException.
        val overlayCheck = isClipboardOverlayAvailable as ClipboardOverlayCheck
        val available = withContext(
            (overlayCheck.dispatchers as DispatchersImpl).io,
            RestrictedBrandCheck(overlayCheck, null)
        )
        // The system overlay already confirms the copy, so no toast is shown then.
        if (available) return
        // The copied text fills the template's first placeholder; if the template has none, the
        // text is dropped.
        val template = resourcesInteractor.getText(ResTextName.TOAST_COPIED_SUCCESS)
        toastInteractor.showToast(template.format(text))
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
        // Requires the concrete DispatcherImpl, or this throws ClassCastException.
        val tracker = eventsTracker as DispatcherImpl
        val sourceName = when (eventSource) {
            ViewSource.BANNER -> "banner"
            ViewSource.WIDGET -> "widget"
            ViewSource.TUTORIAL -> "tutorial"
        }
        tracker.analytics.track(AnalyticsEvent(sourceName, 12))
        // Replaces the whole state, so any field not set here goes back to its default.
        mutableEvents.value = FullScreenBottomSheetState(
            isSheetOpened = AlternateEffect,
            lastEvent = AlternateEffect
        )
    }

    internal fun trackSwitcherDecision(status: Boolean, action: SheetAction) {
        val event = if (status) SwitcherStatus.YES else SwitcherStatus.NO
        val tracker = playerEventsTracker as TextLoggerImpl
        val statusName = when (event) {
            SwitcherStatus.YES -> "yes"
            SwitcherStatus.NO -> "no"
        }
        val actionName = when (action) {
            SheetAction.CLOSE -> "close"
            SheetAction.MAKE_PUBLIC -> "make_public"
        }
        // For example, (true, MAKE_PUBLIC) is tracked with "yes" and "make_public".
        tracker.analytics.track(AnalyticsEvent(15, statusName, actionName))
    }
}
