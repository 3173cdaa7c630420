package explore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import domain.MusicCategory as ContentTab
import app.main.ExploreInteractor
import app.main.FeatureFlagInteractor
import app.main.ViewEventSink
import app.navigation.Navigator
import app.player.PlayerViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.bridera.beltara.models.featureflag.FeatureFlagKeys

/**
 * Opt-in is required for flatMapLatest.
 */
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
     * Starts on POPULAR. openRequestedItem reads this value to pick the category for its lookup.
     */
    val selectedTab: MutableStateFlow<ContentTab> = MutableStateFlow(ContentTab.POPULAR)

    private val headerState: MutableStateFlow<ScreenAction?> = MutableStateFlow(ScreenAction.NONE)
    val headerStateFlow: StateFlow<ScreenAction?> = headerState.asStateFlow()

    /**
     * Starts as NONE, so visibleSegment stays POPULAR unless the init block or a caller sets
     * Visible.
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

    val newHeaderState = newViewModel.headerStateFlow
    val newLoadState = newViewModel.loadStateFlow

    init {
        viewModelScope.launch {
            // Runs for the whole viewModelScope lifetime. For each emission the continuation load
            // is called before the item is opened, so the lookup follows the load. A new emission
            // waits until the previous open finishes.
            playerInteractor.tileJobFlow().collect { item ->
                exploreInteractor.loadByContinuation(item.contentId, item.requestId)
                openRequestedItem(item.requestId)
            }
        }
        // The flag is read once at construction, and toggling it later has no effect here. When
        // enabled, the header shows POPULAR first.
        if (featureFlagInteractor.isEnabled(FeatureFlagKeys.TAB_EXPLORE_HEADER_SEGMENT_VISIBILITY)) {
            visibilityState.value = Visible(segment = ContentState.POPULAR)
        }
    }
}
