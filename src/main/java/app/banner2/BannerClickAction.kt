package app.banner2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ui.ScreenUi

/** A click on the banner over the main screen (SwitchedLambda kind 12): AnimatedSheetContent's onTrackMenuEvent. */
class BannerClickAction(
    private val viewModel: MainViewModel,
    private val visibleState: MutableState<ScreenUi?>,
) : () -> Unit {
    override fun invoke() {
        // Only starts the dismiss job; the state is cleared at once, not after the job.
        viewModel.viewModelScope.launch { DelayedDismissJob(viewModel).run() }
        visibleState.value = null
    }
}
