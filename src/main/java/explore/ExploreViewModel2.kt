/*
 * Keeps explore paging state in mutable state flows, each paired with a read-only view, plus a
 * Compose int state for the page index, and mirrors the interactor's observed music into pages
 * from creation. LoadNextPage drives paging by reading pageIndex, hasMore and loadState, calling
 * loadPage and writing the results back; resetPaging restores the starting values.
 */
package explore

import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.main.ExploreInteractor
import app.main.FeatureFlagInteractor
import app.main.ViewEventSink
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.bridera.beltara.models.music.MusicPage

/**
 * ViewModel responsible for loading paginated explore music content
 * and exposing UI-friendly reactive state.
 */
class ExploreViewModel2(
    internal val exploreInteractor: ExploreInteractor,
    internal val playerInteractor: ViewEventSink,
    internal val featureFlagInteractor: FeatureFlagInteractor
) : ViewModel() {
    val isLoading = MutableStateFlow(false)
    val isLoadingFlow = isLoading.asStateFlow()

    val pages = MutableStateFlow<List<MusicPage>>(emptyList())
    val pagesFlow = pages.asStateFlow()

    val loadState = MutableStateFlow(LoadState.DEFAULT)
    val loadStateFlow = loadState.asStateFlow()

    val hasMore = MutableStateFlow(false)
    val hasMoreFlow = hasMore.asStateFlow()

    /**
     * Index of the page LoadNextPage requests next; it advances only after a full page of 20 items
     * arrives.
     */
    val pageIndex = mutableIntStateOf(0)
    var loadJob: Job? = null

    /**
     * Observes the explore music together with the player state
     * and publishes the result as pages.
     */
    init {
        viewModelScope.launch {
            // combine emits once both flows have a value and again whenever either changes, so
            // each player state change rewrites pages with the same music.
            combine(exploreInteractor.observeMusic(), playerInteractor.uiState) { music, _ ->
                music
            }.collect { pages.value = it }
        }
    }

    /**
     * Loads a page, retrying a failed request up to five times.
     */
    internal suspend fun loadPage(pageIndex: Int): Result<MusicPage> {
        // On constant failure the counter goes 4, 3, 2, 1, 0, -1, so the request runs six times in
        // all, one try plus five retries, each asking for 20 items.
        var retryCount = 5
        var result: Result<MusicPage>

        do {
            result = exploreInteractor.loadPage(pageIndex, 20)
            retryCount--
        } while (
            result.isFailure && retryCount >= 0
        )

        return result
    }

    fun resetPaging() {
        pageIndex.intValue = 0
        loadState.value = LoadState.DEFAULT
        hasMore.value = false
    }

    override fun onCleared() {
        resetPaging()
    }

}
