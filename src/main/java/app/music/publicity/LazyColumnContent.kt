/*
 * Builds the three entries of a lazy list as a reusable function value: a sheet item, a pinned
 * header with the player controls, and a footer. Every state and callback comes in through the
 * constructor and is passed on unchanged when invoke runs.
 */
package app.music.publicity

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.activity.launcher.ItemFooter
import app.player2.PlayerControllerUi
import header.HeaderModel

class LazyColumnContent(
    private val viewModelState: HeaderModel,
    private val viewModel: PlayerControllerUi,
    private val state: State<Any?>,
    private val onBottomSheetClosed: () -> Unit,

    private val playerState: State<Any?>,

    private val onPlayerPlayPauseClicked: () -> Unit,
    private val onPlayerPrevClicked: () -> Unit,
    private val onPlayerNextClicked: () -> Unit,
    private val onPlayerSliderValueUpdate: (Int) -> Unit,

    private val lyricsState2: State<Any?>,
    private val detailsState: State<Any?>,

    private val onPublicityCheckedChange: (checked: Boolean) -> Unit,
    private val onBtnMoreClicked: () -> Unit,
    private val publicityState: State<Any?>,

    private val onBackClicked: () -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * stickyHeader needs the foundation opt-in. The call order below is the list order, and the
     * header stays pinned at the top once the first item scrolls away.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        scope.item {
            SheetComposables(viewModelState, viewModel, state, onBottomSheetClosed)
        }
        scope.stickyHeader {
            StickyHeaderItem(
                playerState,
                onPlayerPlayPauseClicked,
                onPlayerPrevClicked,
                onPlayerNextClicked,
                onPlayerSliderValueUpdate,
                lyricsState2,
                detailsState,
                onPublicityCheckedChange,
                onBtnMoreClicked,
                publicityState,
                onBackClicked,
                viewModel
            )
        }
        // Only publicityState reaches the footer; viewModel goes to both the first item and the
        // header.
        scope.item {
            ItemFooter(publicityState)
        }
    }
}
