/*
 * Renders the context menu for the ScreenUi held in the shared visible state, inside an
 * animated-visibility scope, and renders nothing while that state is null. The same MutableState
 * is handed to both menu callbacks.
 */
package app.banner2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.compose.content.ClearStateLambda
import app.contextmenu.ContextMenuRenderer
import ui.ScreenUi

class AnimatedSheetContent(
    private val visibleState: MutableState<ScreenUi?>,
    private val viewModel: MainViewModel,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Read once, so the null check and the item passed to the renderer are the same value.
        val value = visibleState.value
        if (value != null) {
            // The click action is remembered per viewModel and rebuilt only when it changes; the
            // close callback is remembered once for the life of this composition.
            ContextMenuRenderer(
                item = value,
                onTrackMenuEvent = remember(viewModel) { BannerClickAction(viewModel = viewModel, visibleState = visibleState) },
                onBottomSheetClosed = remember { ClearStateLambda(stateHolder = visibleState, kind = 3) },
            )
        }
    }
}
