/*
 * Exposes the popular feed as pages, filled by a PopularLoader started on creation, while
 * ResetLoader clears isLoading.
 */
package explore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.main.ExploreInteractor
import app.main.FeatureFlagInteractor
import app.main.ViewEventSink
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.bridera.beltara.models.music.MusicPage

class HomeViewModel(
    val exploreInteractor: ExploreInteractor,
    val playerInteractor: ViewEventSink,
    val featureFlagInteractor: FeatureFlagInteractor

) : ViewModel() {
    val isLoading = MutableStateFlow(false)
    val isLoadingFlow = isLoading.asStateFlow()

    val pages = MutableStateFlow<List<MusicPage>>(emptyList())
    val pagesFlow = pages.asStateFlow()

    init {
        viewModelScope.launch {
            // PopularLoader suspends in collect, so this coroutine keeps writing pages until the
            // combined flow completes or viewModelScope is cancelled.
            PopularLoader(this@HomeViewModel)()
        }
    }
}
