/*
 * Composes the full-screen HTML banner flow: a horizontal pager of web pages driven by the view
 * model's page state, with a notice dialog, an optional discard prompt and a skip button layered
 * above it. The view model's flows are collected with lifecycle awareness. Page changes reach the
 * pager only through currentPage, because swiping is turned off.
 */
package app.banner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.webkit.WebViewAssetLoader
import app.buttons.SkipButton
import app.dialog.NoticeDialog
import app.events.ScreenEvents
import app.system.ScreenDecorations
import java.io.File
import kotlinx.coroutines.launch

/**
 * Screen entry point; all state and callbacks come from viewModel.
 */
@Composable
fun showBanner(viewModel: BannerViewModel) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val viewState = viewModel.pages.collectAsStateWithLifecycle()
    val screenState = viewModel.loading.collectAsStateWithLifecycle()
    val noticeState = viewModel.ratingState.collectAsStateWithLifecycle()
    // Null when the view model has no voice record flow, and in that case the discard sheet is
    // never shown.
    val promptState = viewModel.voiceRecordFlow?.collectAsStateWithLifecycle()

    // pages load bundled assets from "/assets/" and downloaded banners from "/banners/"
    val assetLoader = remember {
        // remember keeps one loader for as long as this screen stays composed, and every page
        // shares it.
        WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(context))
            .addPathHandler(
                "/banners/",
                WebViewAssetLoader.InternalStoragePathHandler(context, File(context.filesDir, "banners")),
            )
            .build()
    }

    // The page count lambda reads the current view state, so the pager follows the list as pages
    // are added or removed.
    val pagerState = rememberPagerState { viewState.value.pages.size }
    // Reruns whenever currentPage changes, so a change from 0 to 1 animates the pager to page 1;
    // the animation runs in the remembered scope rather than the effect's own.
    LaunchedEffect(viewState.value.currentPage) {
        coroutineScope.launch {
            pagerState.animateScrollToPage(viewState.value.currentPage)
        }
    }

    ScreenEvents(null, { viewModel.onScreenStarted() }, { viewModel.onScreenEvent(it) })
    ScreenDecorations()

    Box(Modifier.fillMaxSize()) {
        // beyondViewportPageCount = 1 keeps one neighbouring page on each side composed, so its web
        // content is loaded before the scroll reaches it.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.testTag("html_banner_pager"),
            beyondViewportPageCount = 1,
            userScrollEnabled = false,
        ) { page ->
            BannerPagerPage(assetLoader, viewModel, viewState).Content(page)
        }

        // reading the value subscribes this screen to its changes
        screenState.value

        NoticeDialog(noticeState, { viewModel.onNoticeDismissed() })

        if (promptState != null) {
            app.ui.bottomsheet.DiscardAudioRecordBottomSheet(
                promptState,
                viewModel::onPromptConfirmed,
                viewModel::onPromptDismissed,
                viewModel::onPromptCancelled,
            )
        }

        // alpha(0f) draws nothing, yet the button stays laid out at the top centre, still takes
        // taps and can still be found by its test tag.
        SkipButton(
            viewModel::onSkipClicked,
            Modifier
                .testTag("html_banner_skip_btn")
                .alpha(0f)
                .align(Alignment.TopCenter)
                .padding(top = 40.dp),
            false,
            null,
            null,
            null,
            null,
        )
    }
}
