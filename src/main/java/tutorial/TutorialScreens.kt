/*
 * Builds the tutorial screen in Jetpack Compose from state that TutorialViewModel exposes.
 * renderTutorialScreen collects each view model flow into a Compose State. It passes those State
 * holders and bound view model callbacks down to renderTutorialContent. That composable lays out
 * the title, the current step and a bottom continue panel, and it also drives the notification
 * permission request and dialog. Values are read inside the child composables rather than at the
 * top, so a change in one flow recomposes only the part that reads it.
 */
package tutorial

import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.activity.result.contract.ActivityResultContracts
import notification.NotificationPermissionDialog
import app.player2.PlayerControllerUi as PlayerState
import tutorial.SongDescription as PreviewState
import app.uikit.theme.LocalAppColors

/**
 * Crossfades between tutorial steps, and only when the step object itself changes; changes to the
 * selection, player or preview state do not start a transition.
 */
@Composable
fun renderTutorialState(
    tutorialState: State<TutorialState>,
    selection: State<TutorialSelection>,
    playerState: State<PlayerState>,
    previewState: State<PreviewState>,
    onPlayPause: () -> Unit,
    onStep1Item: (Int) -> Unit,
    onStep2Item: (Int) -> Unit,
    onStep3Item: (Int) -> Unit
) {
    val sh = tutorialState.value
    // Selection, player and preview values are read inside the content lambda, so their changes
    // recompose the current step in place. Any state other than the three step types renders
    // nothing.
    AnimatedContent(
        targetState = sh,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "label tutorialState"
    ) { st ->
        when (st) {
            is TutorialStep1Vocal -> TutorialStepVocal(st, selection.value, playerState.value, previewState.value, onPlayPause, onStep1Item)
            is TutorialStep2Genre -> TutorialStepGenre(st, selection.value, playerState.value, previewState.value, onPlayPause, onStep2Item)
            is TutorialStep3Theme -> TutorialStepTheme(st, selection.value, playerState.value, previewState.value, onPlayPause, onStep3Item)
            else -> {}
        }
    }
}

/**
 * Crossfades the title when the title state changes. Progress is read inside the content, so
 * progress updates redraw the title without a fade.
 */
@Composable
fun renderTitle(titleState: State<TitleState>, titleProgress: State<Int>) {
    val ts = titleState.value
    AnimatedContent(
        targetState = ts,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "label titleState"
    ) { t ->
        TutorialTitle(t, titleProgress.value)
    }
}

/**
 * Fades the continue button in and out over 100 ms, depending on whether the panel state is
 * PanelVisible.
 */
@Composable
fun renderPlayerPanel(modifier: Modifier, panelState: State<PanelState>, onClick: () -> Unit) {
    Column(
        modifier = modifier.fillMaxWidth().background(LocalAppColors.current.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val ps = panelState.value
        AnimatedVisibility(
            visible = ps is PanelVisible,
            modifier = Modifier.fillMaxWidth(),
            enter = fadeIn(animationSpec = tween(100)),
            exit = fadeOut(animationSpec = tween(100))
        ) {
            // This lambda still recomposes during the exit fade, so ContinueButton then receives
            // the new, non-visible panel state.
            ContinueButton(ps, onClick)
        }
    }
}

@Composable
fun renderTutorialContent(
    panelState: State<PanelState>,
    titleState: State<TitleState>,
    titleProgress: State<Int>,
    tutorialState: State<TutorialState>,
    selection: State<TutorialSelection>,
    notificationDialogState: State<Boolean>,
    notificationPermissionRequest: State<Boolean>,
    playerState: State<PlayerState>,
    previewState: State<PreviewState>,
    onPlayPause: () -> Unit,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onAllow: () -> Unit,
    onGranted: () -> Unit,
    onDenied: () -> Unit,
    onStep1Item: (Int) -> Unit,
    onStep2Item: (Int) -> Unit,
    onStep3Item: (Int) -> Unit
) {
    // The handler is always enabled, so every system back press while this screen is composed goes
    // to onBack instead of the default back handling.
    BackHandler(true) { onBack() }

    // Turns the boolean result of the system permission prompt into one of the two view model
    // callbacks.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
        if (granted) onGranted() else onDenied()
    }

    // Starts the permission request whenever the view model asks for it
    LaunchedEffect(notificationPermissionRequest.value) {
        // The effect is keyed on the flag, so the prompt launches once each time the flag switches
        // to true. The flag must go back to false and then true again to ask a second time.
        if (notificationPermissionRequest.value) {
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    // Fills the screen inside the status bar and navigation bar insets.
    Column(modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
        // imePadding shrinks the box while the keyboard is shown. clipToBounds keeps the
        // overlapping panel and the animated content from drawing outside the box.
        Box(modifier = Modifier.imePadding().clipToBounds()) {
            Column(modifier = Modifier.fillMaxWidth()) {
                renderTitle(titleState = titleState, titleProgress = titleProgress)
                renderTutorialState(
                    tutorialState = tutorialState,
                    selection = selection,
                    playerState = playerState,
                    previewState = previewState,
                    onPlayPause = onPlayPause,
                    onStep1Item = onStep1Item,
                    onStep2Item = onStep2Item,
                    onStep3Item = onStep3Item
                )
            }
            // Placed after the column in the Box and aligned to its bottom edge, so it is drawn
            // over the bottom of the step content.
            renderPlayerPanel(
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                panelState = panelState,
                onClick = onNext
            )
        }
        // Composed below the Box in the outer column. It receives the State holder itself, so
        // reading the flag is left to the dialog.
        NotificationPermissionDialog(notificationDialogState, onAllow, null)
    }
}

/**
 * Collects every flow here, while each value is read further down the tree.
 */
@Composable
fun renderTutorialScreen(viewModel: TutorialViewModel) {
    // collectAsState without an initial value starts from each StateFlow's current value, so the
    // first frame already shows the view model's state.
    val panelState = viewModel.panelState.collectAsState()
    val titleState = viewModel.titleState.collectAsState()
    val titleProgress = viewModel.titleProgress.collectAsState()
    val tutorialState = viewModel.tutorialState.collectAsState()
    val selection = viewModel.selection.collectAsState()
    val notificationDialogState = viewModel.notificationDialogState.collectAsState()
    val notificationPermissionRequest = viewModel.notificationPermissionRequest.collectAsState()
    val playerState = viewModel.playerViewModel.playerState.collectAsState()
    val previewState = viewModel.previewState.collectAsState()

    // Callbacks are passed as bound function references, so the content composable does not depend
    // on the view model type.
    renderTutorialContent(
        panelState = panelState,
        titleState = titleState,
        titleProgress = titleProgress,
        tutorialState = tutorialState,
        selection = selection,
        notificationDialogState = notificationDialogState,
        notificationPermissionRequest = notificationPermissionRequest,
        playerState = playerState,
        previewState = previewState,
        onPlayPause = viewModel::onPlayerPlayPauseClicked,
        onBack = viewModel::onBackClicked,
        onNext = viewModel::onBtnContinueClicked,
        onAllow = viewModel::onBtnAllowNotificationClicked,
        onGranted = viewModel::onNotificationPermissionGranted,
        onDenied = viewModel::onNotificationPermissionDenied,
        onStep1Item = viewModel::onItemStep1VocalClicked,
        onStep2Item = viewModel::onItemStep2GenreClicked,
        onStep3Item = viewModel::onItemStep3ThemeClicked
    )
}
