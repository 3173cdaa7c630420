/*
 * Builds the main screen in two layers chosen by kind. Any kind other than 0 wraps the screen in a
 * full-size Surface with the theme background and test-tag semantics, then recurses with kind 0;
 * kind 0 draws the actual content. MainScreen enters with kind 1, so the path is one Surface and
 * then one kind-0 pass. The kind-0 pass gives the view model's Navigator the nav controller,
 * builds the navigation host, the feedback sheets, an optional EmptyState, the retry button and
 * the animated sheet that follows selectedItem.
 */
package app.banner2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.navigation.NavHostController
import app.feedback.BottomSheetState
import app.common.RetryButton
import app.executor.NavigationHost
import app.navigation.Navigator
import app.uikit.theme.LocalColors
import ui.ScreenUi

/** The main screen (ViewModelContent's): ContentComposable kind 1, on the theme's background. */
@Composable
fun MainScreen(
    viewModel: MainViewModel,
    navController: NavHostController,
    sheetController: NavHostController,
    noInternetState: State<BottomSheetState?>,
    somethingWrongState: State<BottomSheetState?>,
    signInRequiredState: State<BottomSheetState?>,
    sheetHidden: State<Boolean>,
    retryState: State<Any?>,
    selectedItem: MutableState<ScreenUi?>,
) = ContentComposable(
    viewModel, navController, sheetController, noInternetState, somethingWrongState, signInRequiredState, sheetHidden, retryState, selectedItem, 1,
).Content()

/**
 * Holds every state and controller the screen needs; kind only picks the branch in Content.
 */
class ContentComposable(
    private val viewModel: MainViewModel,
    private val navController: NavHostController,
    private val sheetController: NavHostController,
    private val noInternetState: State<BottomSheetState?>,
    private val somethingWrongState: State<BottomSheetState?>,
    private val signInRequiredState: State<BottomSheetState?>,
    private val sheetHidden: State<Boolean>,
    private val retryState: State<Any?>,
    private val selectedItem: MutableState<ScreenUi?>,
    private val kind: Int,
) {
    @Composable
    fun Content() {
        when (kind) {
            // Runs on each recomposition of this branch, so the Navigator always holds the
            // controller the host below is built with; the cast throws ClassCastException if
            // navigator is some other type.
            0 -> {
                (viewModel.navigator as Navigator).navController = navController
                NavigationHost(navController = navController, sheetNavController = sheetController)

                // Closing a sheet or pressing try again calls straight into the view model.
                Content(
                    noInternetState = noInternetState,
                    somethingWrongState = somethingWrongState,
                    signInRequiredState = signInRequiredState,
                    onSheetClosed = viewModel::onBottomSheetClosed,
                    onTryAgainClick = viewModel::onBtnTryAgainClicked,
                )

                // Reading sheetHidden here makes this scope recompose when it flips, adding or
                // removing EmptyState.
                if (!sheetHidden.value) {
                    EmptyState()
                }

                RetryButton(retryState)
                // Shown whenever an item is selected; it slides in from above its full height and
                // out downwards (MergedLibraryLambdas 24 and 25), remembered once.
                AnimatedVisibility(
                    visible = selectedItem.value != null,
                    enter = slideInVertically(initialOffsetY = remember { { height: Int -> -height } }) + fadeIn(),
                    exit = slideOutVertically(targetOffsetY = remember { { height: Int -> height } }) + fadeOut(),
                ) {
                    // A new instance is made on each recomposition of this block; it reads
                    // selectedItem itself, so while the exit animation runs it sees null and draws
                    // nothing.
                    AnimatedSheetContent(visibleState = selectedItem, viewModel = viewModel).apply { Content() }
                }
            }
            else -> {
                // Descendant semantics are not merged; test tags serve as resource ids
                // (MergedLibraryLambdas 23).
                Surface(
                    modifier = Modifier.semantics(mergeDescendants = false, properties = remember { { receiver: SemanticsPropertyReceiver -> receiver.testTagsAsResourceId = true } }).fillMaxSize(),
                    color = LocalColors.current.background,
                ) {
                    // Same arguments with kind 0, so the recursion stops after one level: kind 1
                    // draws the Surface, kind 0 draws the content.
                    ContentComposable(
                        viewModel = viewModel,
                        navController = navController,
                        sheetController = sheetController,
                        noInternetState = noInternetState,
                        somethingWrongState = somethingWrongState,
                        signInRequiredState = signInRequiredState,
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
