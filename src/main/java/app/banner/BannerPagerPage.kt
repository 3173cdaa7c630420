package app.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.webkit.WebViewAssetLoader
import kotlinx.coroutines.launch
import app.compose.BannerWebView as WebPageView

/**
 * A page of the banner pager: BannerPagerContent kind 0, the one kind of that merged item content
 * the program builds (its kinds 1 and 2 are a library item and a section header nothing builds).
 */
class BannerPagerPage(
    private val assetLoader: WebViewAssetLoader,
    private val viewModel: BannerViewModel,
    private val viewState: State<ViewState>,
) {
    @Composable
    fun Content(index: Int) {
        // index comes from the pager, whose page count is read from this same state, so it
        // stays within pages.
        WebPageView(
            viewState.value.pages[index].url,
            viewState.value.pages[index],
            assetLoader,
            { viewModel.viewModelScope.launch { viewModel.trackOnboardingStep(viewState.value.pages[index].bannerPage.placement) } },
        )
    }
}
