/*
 * Drives the explore screen's two feeds. HomeViewModel backs the popular feed and
 * ExploreViewModel2 backs the new feed. The header's visibility state sets the visible segment. A
 * segment click also sets selectedTab, which decides which category later track lookups use. The
 * row flows join each feed's pages with the player UI state and map them to rows. Loads for the
 * new feed share one loadJob, so refresh and paging never run side by side. Init also opens tracks
 * that the player's tile jobs request.
 */
package explore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import domain.MusicCategory as ContentTab
import app.main.ExploreInteractor
import app.main.FeatureFlagInteractor
import app.main.Placement
import app.main.ViewEventSink
import mapper.toPlayerItem
import org.bridera.beltara.models.music.MusicRequestId
import app.navigation.Navigator
import app.player.PlayerViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.bridera.beltara.models.featureflag.FeatureFlagKeys

@OptIn(ExperimentalCoroutinesApi::class)
class ExploreViewModel(
    val playerViewModel: PlayerViewModel,
    private val popularViewModel: HomeViewModel,
    private val newViewModel: ExploreViewModel2,
    internal val navigator: Navigator,
    internal val exploreInteractor: ExploreInteractor,
    private val playerInteractor: ViewEventSink,
    featureFlagInteractor: FeatureFlagInteractor,
) : ViewModel() {

    /**
     * Read inside the launched coroutines of click handlers, so the tab in effect is the one
     * current when the coroutine runs.
     */
    val selectedTab: MutableStateFlow<ContentTab> = MutableStateFlow(ContentTab.POPULAR)

    private val headerState: MutableStateFlow<ScreenAction?> = MutableStateFlow(ScreenAction.NONE)
    val headerStateFlow: StateFlow<ScreenAction?> = headerState.asStateFlow()

    /**
     * Starts at NONE, which visibleSegment treats as POPULAR. Init sets it to Visible(POPULAR)
     * only when the header flag is on.
     */
    val visibilityState: MutableStateFlow<VisibilityState?> = MutableStateFlow(VisibilityState.NONE)
    val visibilityStateFlow: StateFlow<VisibilityState?> = visibilityState.asStateFlow()

    // Only a visible header with the NEW segment selects NEW; everything else falls back to POPULAR.
    val visibleSegment: StateFlow<ContentState> = visibilityState
        .flatMapLatest {
            when {
                it is Visible && it.segment == ContentState.NEW ->
                    flowOf(ContentState.NEW)

                else -> flowOf(ContentState.POPULAR)
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = ContentState.POPULAR,
        )

    val popularPlayState = popularViewModel.pagesFlow
    val newPlayState = newViewModel.pagesFlow

    val popularTabFlow = popularViewModel.isLoadingFlow
    val newTabFlow = newViewModel.isLoadingFlow

    /**
     * Holds the new feed's hasMore flag. isNewLastPage negates it and reads true until the first
     * emission.
     */
    val newHeaderState = newViewModel.hasMoreFlow
    val newLoadState = newViewModel.loadStateFlow

    /** The feeds' rows: their pages' tracks with the player's state (ExploreCollectorJob). */
    val popularItems: StateFlow<List<MusicItemUi>> = combine(popularPlayState, playerInteractor.uiState) { pages, state ->
        popularViewModel.buildItemsForHome(pages.flatMap { it.items }, state)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    /**
     * combine emits once both sources have emitted, and again whenever either one changes. Pages
     * are flattened in order. The value is empty until the first mapping, and upstream stays
     * collected for 5 s after the last subscriber leaves.
     */
    val newItems: StateFlow<List<MusicItemUi>> = combine(newPlayState, playerInteractor.uiState) { pages, state ->
        newViewModel.buildItemsForExplore(pages.flatMap { it.items }, state)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /** The new feed pages on while its last full page promised more (LoadNextPage). */
    val isNewLastPage: StateFlow<Boolean> = newHeaderState.map { !it }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)

    fun onBackClicked() = navigator.closeWhenResumed()

    /** ActionDispatcher case 0: the header shows [segment] selected and the lookups use its feed. */
    fun onSegmentItemClicked(segment: ContentState) {
        // Both writes happen synchronously, so visibleSegment and selectedTab switch together.
        visibilityState.value = Visible(segment)
        // The when must cover every ContentState, so a new segment value needs a branch here.
        selectedTab.value = when (segment) {
            ContentState.POPULAR -> ContentTab.POPULAR
            ContentState.NEW -> ContentTab.NEW
        }
    }

    fun onRefreshPopular() {
        // Each call launches its own coroutine. The loading flag brackets the suspending refresh.
        viewModelScope.launch {
            popularViewModel.isLoading.value = true
            exploreInteractor.refreshPopularIfOnline()
            popularViewModel.isLoading.value = false
        }
    }

    /** Starts the new feed over from its first page; LoadNextPage clears isLoading. */
    fun onRefreshNew() {
        // Cancelling before the reset keeps an in-flight page load from writing into the freshly
        // reset paging state.
        newViewModel.loadJob?.cancel()
        newViewModel.resetPaging()
        newViewModel.isLoading.value = true
        newViewModel.loadJob = viewModelScope.launch { LoadNextPage(newViewModel)() }
    }

    fun onPaginateNextPageNew() {
        // A null, finished or cancelled job lets a new page load start. A running one, including a
        // refresh, makes this a no-op.
        if (newViewModel.loadJob?.isActive == true) return
        newViewModel.loadJob = viewModelScope.launch { LoadNextPage(newViewModel)() }
    }

    /** ActionDispatcher case 1: plays the tapped track from the selected feed. */
    fun onMusicItemClicked(requestId: String) {
        viewModelScope.launch {
            val tab = selectedTab.value
            // If no track is found for this tab and id, nothing plays.
            val item = exploreInteractor.fetchByCategory(tab, MusicRequestId(requestId))?.toPlayerItem() ?: return@launch
            playerInteractor.onItemClicked(if (tab == ContentTab.NEW) Placement.NEW else Placement.POPULAR, item)
        }
    }

    /** ActionDispatcher case 2: the track's menu page (OpenRequestedItem). */
    fun onMusicItemDotsClicked(requestId: String) {
        // Opens the menu page on its own coroutine, because the lookup suspends.
        viewModelScope.launch { openRequestedItem(requestId) }
    }

    init {
        viewModelScope.launch {
            // Runs for the view model's lifetime. collect handles one item at a time, so the
            // continuation load finishes before the item page opens.
            playerInteractor.tileJobFlow().collect { item ->
                exploreInteractor.loadByContinuation(item.contentId, item.requestId)
                openRequestedItem(item.requestId)
            }
        }
        // The flag is read only once, at construction.
        if (featureFlagInteractor.isEnabled(FeatureFlagKeys.TAB_EXPLORE_HEADER_SEGMENT_VISIBILITY)) {
            visibilityState.value = Visible(segment = ContentState.POPULAR)
        }
    }
}
