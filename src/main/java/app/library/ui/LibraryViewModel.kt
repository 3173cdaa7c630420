package app.library.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.Dispatcher
import app.main.ArtistRepository
import app.main.FavoritesRepository
import app.main.FeatureFlagInteractor
import app.main.MusicLibraryCoordinator
import app.main.ProfileInteractor
import app.main.ProofInteractor
import app.main.ResourcesInteractor
import app.main.ScreenStateListener
import app.main.ViewEventSink
import app.navigation.Navigator2
import app.player.PlayerViewModel
import app.di5.DispatchersProvider
import app.main.MusicInteractor
import app.main.FeatureFlagRepositoryImpl
import explore.MultiCollector
import app.navigation.GarmeLixRoute
import app.navigation.GenerationRoute
import org.bridera.beltara.models.garmelix.BannerPlacement
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.resources.ResTextName

/**
 * Obtained through koinViewModel in LibraryScreenRoute.
 */
class LibraryViewModel(
    val playerViewModel: PlayerViewModel,
    val navigator: Navigator2,
    dispatcherProvider: DispatchersProvider,
    val mainTabActionInteractor: FavoritesRepository,
    val musicInteractor: ArtistRepository,
    val playerInteractor: ViewEventSink,
    val profileInteractor: ProfileInteractor,
    val resourcesInteractor: ResourcesInteractor,
    val featureFlagInteractor: FeatureFlagInteractor,
    proofInteractor: ScreenStateListener,
    private val eventsTracker: Dispatcher
) : ViewModel() {
    private val mutableState = MutableStateFlow<LibraryState>(LibraryState.Success)
    val state = mutableState.asStateFlow()
    /** The header's title, written by ProfileStateCollector from the profile state. */
    val headerText = MutableStateFlow<LibraryTitle>(GuestTitle)
    val processingState = headerText.asStateFlow()
    /** Set by explore.MultiCollector case 2 from the library's list: Empty when it holds no track. */
    val contentState = MutableStateFlow(LibraryContentState.HasContent)
    /**
     * The cast throws ClassCastException at construction unless musicInteractor is also a
     * MusicLibraryCoordinator.
     */
    val isRefreshing =
        (musicInteractor as MusicLibraryCoordinator).busy
    private val mutableMusicItems = MutableStateFlow<List<MusicItemUi>>(emptyList())
    /** The rows, mapped by CombineFlowsSuspend from the stored tracks, the clock and the player. */
    val musicItems = mutableMusicItems.asStateFlow()

    private val mutableProofState = MutableStateFlow<Any?>(null)
    val proofState = mutableProofState.asStateFlow()
    var job: Job? = null
    /**
     * Atomic so coroutines on different threads can read and flip it without a lock.
     */
    val navigationLocked = AtomicBoolean(false)
    /**
     * Texts are read once at construction and not refreshed afterwards.
     */
    val processingTexts = ProcessingResources(
        processing = resourcesInteractor.getText(ResTextName.LIBRARY_PROCESSING),
        processingAlmostReady = resourcesInteractor.getText(ResTextName.LIBRARY_PROCESSING_ALMOST_READY)
    )

    /**
     * Both observers run until the ViewModel is cleared.
     */
    init {
        viewModelScope.launch { observeLibraryItems(this@LibraryViewModel) }
        viewModelScope.launch { observeLibraryState(this@LibraryViewModel) }
        (proofInteractor as ProofInteractor).restartWatcher()
    }

    fun updateMusicItems(items: List<MusicItemUi>) {
        mutableMusicItems.value = items
    }

    fun onBackClicked() {
        navigator.openHome()
    }

    /** Pull to refresh: the library is loaded again from the server while isRefreshing is true. */
    fun onRefresh() {
        (musicInteractor as MusicInteractor).restartObserving()
    }

    /** The not-enough-tickets banner's button opens the limits banner. */
    fun onBannerBtnClicked() {
        navigator.navigate(GarmeLixRoute.instance, mapOf("SN_EVENT_NAME" to BannerPlacement.LIMITS.snEventName))
    }

    fun onBtnCreateClicked() {
        navigator.navigate(GenerationRoute.instance)
    }

    /** Plays the row's track once it is downloaded (LoadMusicItemSuspend). */
    fun onMusicItemClicked(requestId: String) {
        viewModelScope.launch { LoadMusicItemSuspend(this@LibraryViewModel, requestId).invoke() }
    }

    /** Opens the row's track screen once it is downloaded (downloadCompletionTracker). */
    fun onMusicItemDotsClicked(requestId: String) {
        viewModelScope.launch { downloadCompletionTracker(this@LibraryViewModel, requestId) }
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

/** The stored tracks: an empty library sets contentState to Empty (MultiCollector case 2). */
suspend fun observeLibraryItems(viewModel: LibraryViewModel) {
    val coordinator = viewModel.musicInteractor as MusicLibraryCoordinator
    coordinator.musicLibraryRepository.observeMusicItems(viewModel.featureFlagInteractor.isCoverActive())
        .collect(MultiCollector(viewModel, 2))
}

/**
 * Each switch of the cover feature cancels the rows' mapping and starts it again with covers
 * included or not (RestartableStateCollector's body).
 */
suspend fun observeLibraryState(viewModel: LibraryViewModel) {
    (viewModel.featureFlagInteractor as FeatureFlagRepositoryImpl).coverFeatureState.collect { includeCovers ->
        viewModel.job?.cancel()
        viewModel.job = viewModel.viewModelScope.launch { CombineFlowsSuspend(viewModel)(includeCovers) }
    }
}
