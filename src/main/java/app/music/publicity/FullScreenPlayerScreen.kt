/*
 * Shows the full-screen player as a modal bottom sheet driven by MusicPublicityViewModel.
 * FullScreenPlayer collects the view model's flows into Compose State objects and passes them to
 * ScreenContent, together with a method reference for each user action. ScreenContent keeps one
 * remembered sheet state and reports each settled sheet value back through
 * onBottomSheetStateChange. It composes the ModalBottomSheet only while the collected
 * bottomSheetStateUi equals AlternateEffect. Several parameter types are import aliases: Lyrics
 * and VisibilityState both name ButtonIconModel, and MusicItemState types both buttonActionsState
 * and itemState.
 */
package app.music.publicity

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.feedback.AlternateEffect
import app.feedback.BottomSheetDismissed
import app.feedback.BottomSheetState
import app.flow.message.ButtonIconModel as Lyrics
import app.flow.message.ButtonIconModel as VisibilityState
import app.music.publicity.Visibility as PublicityState
import app.player2.PlayerControllerUi as PlayerState
import app.ui3.EventEffect as MusicItemDetailsState
import app.ui3.PublicityExplanationBottomSheetUi as ErrorModel
import org.bridera.beltara.models.music.MusicItem as MusicItemState

@Composable
fun FullScreenPlayer(
    viewModel: MusicPublicityViewModel
) {
    // Unlike the other flows, this one is collected with collectAsState, so its collection is not
    // tied to the lifecycle's started state.
    val bottomSheetState = viewModel.fullScreenBottomSheetState.collectAsState()
    val playerState = viewModel.playerViewModel.playerState.collectAsStateWithLifecycle()
    val buttonActionsState = viewModel.buttonActionsState.collectAsStateWithLifecycle()
    val itemState = viewModel.itemState.collectAsStateWithLifecycle()
    val detailsState = viewModel.detailsState.collectAsStateWithLifecycle()
    val lyricsState = viewModel.lyricsState.collectAsStateWithLifecycle()
    val publicityState = viewModel.publicityState.collectAsStateWithLifecycle()
    val sourceState = viewModel.sourceState.collectAsStateWithLifecycle()
    val muteState = viewModel.muteState.collectAsStateWithLifecycle()

    // The states are passed without reading them, so their values are read inside the sheet
    // content, and a change recomposes only the code that reads it. Arguments are positional and
    // most callbacks share the type () -> Unit, so a swapped pair would still compile. The same
    // onMusicItemDetailsDismissRequest reference fills both the details dismiss slot and the
    // banner dismiss slot.
    ScreenContent(
        bottomSheetState,
        viewModel::onBottomSheetClosed,
        viewModel::onBottomSheetStateChange,
        playerState,
        lyricsState,
        publicityState,
        buttonActionsState,
        itemState,
        detailsState,
        sourceState,
        muteState,
        viewModel::onPlayerPlayPauseClicked,
        viewModel::onPlayerPrevClicked,
        viewModel::onPlayerNextClicked,
        viewModel.playerViewModel::onPlayerSliderValueUpdate,
        viewModel::onBackClicked,
        viewModel::onBtnMoreClicked,

        viewModel::onLyricsCopyClicked,
        viewModel::onDetailsClicked,
        viewModel::onMusicItemDetailsDismissRequest,
        viewModel::onDetailsTitleCopyClicked,
        viewModel::onDetailsDescCopyClicked,
        viewModel::onDetailsLyricsCopyClicked,
        viewModel::onMusicItemDetailsDismissRequest,
        viewModel::onPublicityCheckedChange,
        viewModel::onPublicityExplanationCloseClick,
        viewModel::onPublicityExplanationMainBtnClick,
        viewModel::onPublicityExplanationBottomSheetClosed,
        viewModel::onPublicityExplanationNotShowCheckboxClick,
        viewModel::onBannerProofCreationClick,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenContent(
    bottomSheetState: State<FullScreenBottomSheetState>,
    onBottomSheetClosed: () -> Unit,
    onBottomSheetStateChange: (BottomSheetState) -> Unit,
    playerState: State<PlayerState>,
    lyricsState: State<Lyrics?>,
    publicityState: State<PublicityState>,
    buttonActionsState: State<MusicItemState?>,
    itemState: State<MusicItemState?>,
    detailsState: State<MusicItemDetailsState>,
    sourceState: State<VisibilityState>,
    muteState: State<ErrorModel?>,
    onPlayerPlayPauseClicked: () -> Unit,
    onPlayerPrevClicked: () -> Unit,
    onPlayerNextClicked: () -> Unit,
    onPlayerSliderValueUpdate: (sliderPosition: Int) -> Unit,
    onBackClicked: () -> Unit,
    onBtnMoreClicked: () -> Unit,
    onLyricsCopyClicked: () -> Unit,
    onDetailsClicked: () -> Unit,
    onMusicItemDetailsDismissRequest: () -> Unit,
    onDetailsTitleCopyClicked: () -> Unit,
    onDetailsDescCopyClicked: () -> Unit,
    onDetailsLyricsCopyClicked: () -> Unit,
    onMusicItemDetailsDismissRequestBanner: () -> Unit,
    onPublicityCheckedChange: (checked: Boolean) -> Unit,
    onPublicityExplanationCloseClick: () -> Unit,
    onPublicityExplanationMainBtnClick: () -> Unit,
    onPublicityExplanationBottomSheetClosed: () -> Unit,
    onPublicityExplanationNotShowCheckboxClick: () -> Unit,
    onBannerProofCreationClick: () -> Unit,
) {
    // Remembered outside the if below, so it persists while the sheet is not composed;
    // skipPartiallyExpanded makes the sheet settle only at Hidden or Expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Reports every settled value of the sheet back to the caller.
    LaunchedEffect(sheetState.currentValue) {
        // Any value other than Hidden maps to AlternateEffect. The effect also runs on first
        // composition, when the sheet starts Hidden, so the caller gets BottomSheetDismissed once
        // even if no sheet was requested. A sheet that then settles at Expanded reports
        // AlternateEffect.
        onBottomSheetStateChange(
            if (sheetState.currentValue == SheetValue.Hidden) BottomSheetDismissed
            else AlternateEffect
        )
    }
    // The sheet stays composed as long as this condition holds, so onBottomSheetClosed, called on
    // a dismiss request, has to move bottomSheetStateUi off AlternateEffect for the sheet to go
    // away.
    if (bottomSheetState.value.bottomSheetStateUi == AlternateEffect) {
        // The transparent container leaves all visible surface to PlayerBottomSheetContent,
        // clipped to the expanded-sheet shape.
        ModalBottomSheet(
            onDismissRequest = onBottomSheetClosed,
            sheetState = sheetState,
            shape = BottomSheetDefaults.ExpandedShape,
            containerColor = Color.Transparent,
            properties = ModalBottomSheetProperties(),
        ) {
            // Receives the states and callbacks in the same positional order as ScreenContent's
            // parameters, so adding one means keeping both lists aligned.
            PlayerBottomSheetContent(
                playerState,
                lyricsState,
                publicityState,
                buttonActionsState,
                itemState,
                detailsState,
                sourceState,
                muteState,
                onPlayerPlayPauseClicked,
                onPlayerPrevClicked,
                onPlayerNextClicked,
                onPlayerSliderValueUpdate,
                onBackClicked,
                onBtnMoreClicked,
                onLyricsCopyClicked,
                onDetailsClicked,
                onMusicItemDetailsDismissRequest,
                onDetailsTitleCopyClicked,
                onDetailsDescCopyClicked,
                onDetailsLyricsCopyClicked,
                onMusicItemDetailsDismissRequestBanner,
                onPublicityCheckedChange,
                onPublicityExplanationCloseClick,
                onPublicityExplanationMainBtnClick,
                onPublicityExplanationBottomSheetClosed,
                onPublicityExplanationNotShowCheckboxClick,
                onBannerProofCreationClick
            )
        }
    }
}
