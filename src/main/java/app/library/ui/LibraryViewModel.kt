package app.library.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.Dispatcher
import app.main.ArtistRepository
import app.main.ConfigSource
import app.main.FavoritesRepository
import app.main.FeatureFlagInteractor
import app.main.MusicLibraryCoordinator
import app.main.PlaybackState
import app.main.ScreenStateListener
import app.main.ViewEventSink
import app.navigation.Navigator2
import app.player.PlayerViewModel
import app.session.UserSessionStore
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.collections.O_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.resources.ResTextName

/**
 * Obtained through koinViewModel in LibraryScreenRoute.
 */
class LibraryViewModel(
    val playerViewModel: PlayerViewModel,
    val navigator: Navigator2,
    dispatcherProvider: UserSessionStore,
    val mainTabActionInteractor: FavoritesRepository,
    val musicInteractor: ArtistRepository,
    val playerInteractor: ViewEventSink,
    private val profileInteractor: ConfigSource,
    val resourcesInteractor: PlaybackState,
    private val featureFlagInteractor: FeatureFlagInteractor,
    proofInteractor: ScreenStateListener,
    private val eventsTracker: Dispatcher
) : ViewModel() {
    private val mutableState = MutableStateFlow(ThemeVariant)
    val state = mutableState.asStateFlow()
    private val mutableProcessingState = MutableStateFlow(SeekJob)
    val processingState = mutableProcessingState.asStateFlow()
    /** Set by explore.MultiCollector case 2 from the library's list: Empty when it holds no track. */
    val contentState = MutableStateFlow(LibraryContentState.HasContent)
    /**
     * The cast throws ClassCastException at construction unless musicInteractor is also a
     * MusicLibraryCoordinator.
     */
    val musicItems =
        (musicInteractor as MusicLibraryCoordinator).busy

    private val mutableProofState = MutableStateFlow<Any?>(null)
    /**
     * Collected in viewModelScope, so it stops when the ViewModel is cleared.
     */
    val proofState =
        Fb.a0_2(mutableProofState, 0).stateIn(
            viewModelScope,
            Fb.p0_2.b,
            O_2.a,
        )
    var job: Cb.I0_2? = null
    /**
     * Atomic so coroutines on different threads can read and flip it without a lock.
     */
    val navigationLocked = AtomicBoolean(false)
    /**
     * Texts are read once at construction and not refreshed afterwards.
     */
    val headerText = ProcessingResources(
        inProcess = resourcesInteractor.getText(ResTextName.LIBRARY_PROCESSING),
        onFinish = resourcesInteractor.getText(ResTextName.LIBRARY_PROCESSING_ALMOST_READY)
    )

    /**
     * Both observers run until the ViewModel is cleared.
     */
    init {
        viewModelScope.launch { observeLibraryItems(this@LibraryViewModel) }
        viewModelScope.launch { observeLibraryState(this@LibraryViewModel) }
        proofInteractor.refresh()
    }

    companion object {
        @JvmStatic
        fun toUiStatus(musicItem: MusicItem, isPlaying: Boolean): LibraryItemStatus =
            when (musicItem.status) {
                // In-flight statuses always show PROCESSING, even if isPlaying is true.
                MusicItem.Status.REQUEST_STARTED,
                MusicItem.Status.REQUEST_SUCCESSFULLY,
                MusicItem.Status.RESULTS_SAVED,
                MusicItem.Status.DOWNLOADING_TRACKS,
                    -> LibraryItemStatus.PROCESSING

                MusicItem.Status.ERROR_MODERATION_FAILED -> LibraryItemStatus.ERROR_MODERATION_FAILED
                MusicItem.Status.NOT_PROCESSED,
                MusicItem.Status.TRASH,
                MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY,
                MusicItem.Status.HIDDEN,
                    -> {
                    // PLAYING wins over unviewed: a playing, unviewed item shows PLAYING; a
                    // stopped, unviewed one shows PROCESSING_DONE; a viewed one shows DEFAULT.
                    if (isPlaying) LibraryItemStatus.PLAYING else if (!musicItem.viewed) LibraryItemStatus.PROCESSING_DONE else LibraryItemStatus.DEFAULT
                }
            }
    }
}
