package app.banner2

import X3.J_2
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.common.RetryButton
import app.di3.DispatchLambda
import app.executor.NavigationHost
import app.navigation.AppNavigator
import app.uikit.theme.LocalColors

/**
 * Kind 0 draws the screen itself; any other kind wraps a kind 0 instance in a full-size Surface
 * using the theme background.
 */
class ContentComposable(
    private val viewModel: MainViewModel,
    private val navController: J_2,
    private val sheetController: J_2,
    private val sheetState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val sheetHidden: MutableState<Boolean>,
    private val retryState: MutableState<Any?>,
    private val selectedItem: MutableState<ContextMenuItem?>,
    private val kind: Int,
) {
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                (viewModel.navigator as AppNavigator).navController = navController
                NavigationHost(navController = navController, sheetNavController = sheetController)

                ScreenContent(
                    sheetState = sheetState,
                    errorState = errorState,
                    loadingState = loadingState,
                    onBottomSheetClosed = viewModel::onBottomSheetClosed,
                    onBtnTryAgainClicked = viewModel::onBtnTryAgainClicked,
                )

                // EmptyState is composed only while the sheet is not hidden.
                if (!sheetHidden.value) {
                    EmptyState()
                }

                RetryButton(retryState)
                // Shown whenever an item is selected; DispatchLambda kinds 24 and 25 supply the
                // vertical slide offsets, remembered once.
                AnimatedVisibility(
                    visible = selectedItem.value != null,
                    enter = slideInVertically(initialOffsetY = remember { DispatchLambda(kind = 24) }) + fadeIn(),
                    exit = slideOutVertically(targetOffsetY = remember { DispatchLambda(kind = 25) }) + fadeOut(),
                ) {
                    AnimatedSheetContent(visibleState = selectedItem, viewModel = viewModel).apply { Content() }
                }
            }
            else -> {
                // Descendant semantics are not merged; DispatchLambda kind 23 supplies the
                // semantics properties.
                Surface(
                    modifier = Modifier.semantics(mergeDescendants = false, properties = remember { DispatchLambda(kind = 23) }).fillMaxSize(),
                    color = LocalColors.current.background,
                ) {
                    // Recursion stops after one level because the inner instance always uses kind
                    // 0.
                    ContentComposable(
                        viewModel = viewModel,
                        navController = navController,
                        sheetController = sheetController,
                        sheetState = sheetState,
                        errorState = errorState,
                        loadingState = loadingState,
                        sheetHidden = sheetHidden,
                        retryState = retryState,
                        selectedItem = selectedItem,
                        kind = 0,
                    ).Content()
                }
            }
        }
    }
}
