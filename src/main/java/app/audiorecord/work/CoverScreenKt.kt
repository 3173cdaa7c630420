/*
 * Builds the cover-creation screen with Jetpack Compose. CoverScreen turns each view-model flow
 * into a Compose State and passes those states to CoverPanel, along with view-model method
 * references as callbacks. CoverPanel tracks keyboard visibility and the IME inset. It then stacks
 * a scrolling list, a bottom-aligned CoverContent and several bottom sheets in one Box, or shows a
 * placeholder until the content is ready. CoverScreen never reads a value itself; each .value read
 * happens in the composable that draws with it.
 */
package app.audiorecord.work

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.audiorecord.sheets.ConfirmDeleteSingerBottomSheet
import app.audiorecord.sheets.CoverDisclaimerBottomSheet
import app.audiorecord.sheets.CoverPlaceholder
import app.audiorecord.sheets.DownloadTrackReminderBottomSheet
import app.audiorecord.sheets.ModelTrainedBottomSheet
import app.compose.state.collectAsUiState
import app.flow.message.EmptyText
import app.flow.message.StringResource
import app.player2.PlayerControllerUi
import app.player2.VisibleRequest
import app.uikit.button.PrimaryButton
import app.uikit.spacer.PlayerBarSpacer as FooterWithPlayer
import app.uikit.spacer.BottomBarSpacer as FooterWithoutPlayer
import app.uikit.list.ScrollableLazyColumn
import app.uikit.navigation.BackPressHandler
import app.uikit.system.KeyboardVisibilityEffect
import app.uikit.theme.LocalAppColors
import app.uikit.theme.LocalSpacing

/**
 * Bottom block drawn over the list, made of a status row, one action button and a footer. The
 * isKeyboardVisible flag picks the button: while the keyboard is up, the save button replaces the
 * create button. The footer is chosen by the when below, where the first matching case wins.
 */
@Composable
fun CoverContent(
    modifier: Modifier,
    createBtnParams: State<CreateBtnParamsUi>,
    saveBtnParams: State<SaveBtnParamsUi>,
    statusState: State<CoverStatusUi>,
    isKeyboardVisible: State<Boolean>,
    imeBottom: Dp,
    playerUiState: State<PlayerControllerUi>,
    visibleRequest: State<Any?>,
    onClickCreate: () -> Unit,
    onClickSave: () -> Unit,
) {
    // Captured so the save click can hide the keyboard and drop focus before onClickSave runs,
    // which leaves the text field unfocused once saving starts.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .background(LocalAppColors.current.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StatusIcon(Modifier.fillMaxWidth(), statusState)
        // Reading the flag here makes this Column recompose whenever CoverPanel's keyboard
        // callbacks flip it.
        if (isKeyboardVisible.value) {
            SaveButton(
                modifier = Modifier
                    .padding(horizontal = LocalSpacing.current.contentPadding)
                    .padding(vertical = LocalSpacing.current.contentPadding)
                    .height(LocalSpacing.current.buttonHeight),
                saveBtnParamsUi = saveBtnParams.value,
                onClick = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    onClickSave()
                },
            )
        } else {
            val isEnabled = createBtnParams.value.isEnabled
            // The icon and label are fixed resource ids; only the text and the enabled state
            // change with createBtnParams.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalSpacing.current.contentPadding)
                    .padding(vertical = LocalSpacing.current.contentPadding),
                text = createBtnParams.value.text,
                iconRes = 2131231076,
                label = StringResource(2131951763),
                isEnabled = isEnabled,
                isHighlighted = true,
                onClick = onClickCreate,
            )
        }
        when {
            // The keyboard covers the bottom area, so no footer is shown.
            imeBottom > 88.dp -> Unit
            // Reached only when imeBottom is 88.dp or less. It needs both a VisibleRequest and a
            // visible player; a null value or any other type falls through. Example: if
            // playerHeight were 64.dp, the spacer would be 64 × 2.2 + 40 = 180.8.dp tall.
            visibleRequest.value is VisibleRequest && playerUiState.value.isVisible ->
                Spacer(Modifier.height(LocalSpacing.current.playerHeight * 2.2f + 40.dp))
            // A visible player without a VisibleRequest gets the player-sized footer, and every
            // other case gets the bottom-bar footer.
            playerUiState.value.isVisible -> FooterWithPlayer()
            else -> FooterWithoutPlayer()
        }
    }
}

/**
 * Screen body that owns the keyboard flag and layers everything in one Box. Later Box children
 * draw above earlier ones, so CoverContent covers the bottom of the list and the sheets cover
 * both. Most actions go straight to a callback, while a tap outside the input and a closing
 * keyboard also clear focus first.
 */
@Composable
fun CoverPanel(
    isContentReady: State<Boolean>,
    urlInputState: State<UrlInputUi>,
    createBtnParams: State<CreateBtnParamsUi>,
    saveBtnParams: State<SaveBtnParamsUi>,
    singersState: State<SingersUi>,
    statusState: State<CoverStatusUi>,
    confirmDeleteSingerState: State<ConfirmDeleteSingerUi?>,
    downloadReminderState: State<DownloadReminderUi?>,
    playerUiState: State<PlayerControllerUi>,
    visibleRequestState: State<Any?>,
    disclaimerState: State<CoverDisclaimerUi?>,
    modelTrainedState: State<ModelTrainedUi?>,
    onClickDisclaimerDismiss: () -> Unit,
    onClickDisclaimerPrimary: () -> Unit,
    onClickClearKeyboardFocus: () -> Unit,
    onClickBack: () -> Unit,
    onClickTapOutsideUrlInput: () -> Unit,
    onClickPasteUrl: () -> Unit,
    onClickClearUrl: () -> Unit,
    onClickCreate: () -> Unit,
    onClickSave: () -> Unit,
    onClickAddSinger: () -> Unit,
    onClickSingerAction: (SingerId, SingerItemAction) -> Unit,
    onClickConfirmDeleteSingerPrimary: () -> Unit,
    onClickConfirmDeleteSingerCancel: () -> Unit,
    onDismissConfirmDeleteSingerSheet: () -> Unit,
    onClickDownloadTrackReminderPrimary: () -> Unit,
    onDismissDownloadTrackReminderSheet: () -> Unit,
    onClickModelTrainedPrimary: () -> Unit,
    onDismissModelTrainedSheet: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Kept locally rather than in the view model, and passed down as a State so CoverContent can
    // switch buttons.
    val isKeyboardVisible = remember { mutableStateOf(false) }
    // The first lambda only sets the flag. The second also clears focus and calls
    // onClickClearKeyboardFocus, so the view model is told that typing has ended.
    KeyboardVisibilityEffect(
        {
            isKeyboardVisible.value = true
        },
        {
            isKeyboardVisible.value = false
            focusManager.clearFocus()
            onClickClearKeyboardFocus()
        },
    )
    // Keyboard height in dp, converted from the pixel inset with the current density, and 0.dp
    // when there is no keyboard inset. Example: 840 px at density 3.0 gives 280.dp. The same value
    // drives both the list padding and CoverContent's footer.
    val imeBottom = with(LocalDensity.current) { WindowInsets.ime.getBottom(this).toDp() }
    // Keyed on Unit, so it runs once when CoverPanel enters composition and the screen starts with
    // nothing focused.
    LaunchedEffect(Unit) {
        focusManager.clearFocus()
    }
    // The enabled flag is the constant true, so back handling does not depend on any screen state.
    BackPressHandler(true) {
        onClickBack()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .imePadding()
            .pointerInput(Unit) {
                // Because pointerInput is keyed on Unit, one detector serves for the composable's
                // whole lifetime. A tap that reaches the Box hides the keyboard, clears focus and
                // notifies the view model.
                detectTapGestures {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    onClickTapOutsideUrlInput()
                }
            },
    ) {
        // Until the content is ready, only the placeholder and the disclaimer sheet are composed.
        // The list, the bottom block and the other three sheets appear together once it is ready.
        if (isContentReady.value) {
            // Leaves room for the bottom bar (and the player, when it is shown) below the list.
            var listBottomPadding = 88.dp
            // When the keyboard is taller than 88.dp, the padding stays at 88.dp; otherwise it
            // becomes 104.dp or 0.dp. Examples: imeBottom 300.dp gives 88.dp, imeBottom 0.dp with
            // the player visible gives 104.dp, and imeBottom 0.dp with no VisibleRequest and a
            // hidden player gives 0.dp.
            if (imeBottom <= listBottomPadding) {
                // Here either a VisibleRequest or a visible player is enough, whereas
                // CoverContent's tall spacer needs both.
                listBottomPadding = if (visibleRequestState.value is VisibleRequest || playerUiState.value.isVisible) {
                    104.dp
                } else {
                    0.dp
                }
            }
            // navigationBarsPadding and the bottom padding keep the last items above the system
            // bar and the bottom block. The contentPadding adds itemSpacing above the first item
            // and below the last.
            ScrollableLazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .padding(bottom = listBottomPadding),
                state = rememberLazyListState(),
                contentPadding = PaddingValues(
                    start = LocalSpacing.current.contentPadding,
                    top = LocalSpacing.current.itemSpacing,
                    end = LocalSpacing.current.contentPadding,
                    bottom = LocalSpacing.current.itemSpacing,
                ),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.itemSpacing),
            ) {
                // Receives the same imeBottom and player states used for the padding above, so the
                // list and the padding see one keyboard height per composition.
                coverListItems(
                    urlInputState,
                    singersState,
                    onClickPasteUrl,
                    onClickClearUrl,
                    onClickAddSinger,
                    onClickSingerAction,
                    imeBottom,
                    visibleRequestState,
                    playerUiState,
                )
            }
            // Composed after the list so it draws on top of it, pinned to the bottom by
            // BottomCenter alignment.
            CoverContent(
                modifier = Modifier.align(Alignment.BottomCenter),
                createBtnParams = createBtnParams,
                saveBtnParams = saveBtnParams,
                statusState = statusState,
                isKeyboardVisible = isKeyboardVisible,
                imeBottom = imeBottom,
                playerUiState = playerUiState,
                visibleRequest = visibleRequestState,
                onClickCreate = onClickCreate,
                onClickSave = onClickSave,
            )
            ConfirmDeleteSingerBottomSheet(
                confirmDeleteSingerState,
                onClickConfirmDeleteSingerPrimary,
                onClickConfirmDeleteSingerCancel,
                onDismissConfirmDeleteSingerSheet,
            )
            DownloadTrackReminderBottomSheet(
                downloadReminderState,
                onClickDownloadTrackReminderPrimary,
                onDismissDownloadTrackReminderSheet,
            )
            // The argument order differs between sheets. This sheet and the disclaimer take
            // dismiss before primary, while the two sheets above take primary first, so keep the
            // order in step when editing.
            ModelTrainedBottomSheet(
                modelTrainedState,
                onDismissModelTrainedSheet,
                onClickModelTrainedPrimary,
            )
        } else {
            // Shown instead of the list while isContentReady is false.
            CoverPlaceholder()
        }
        // Placed outside the isContentReady check, so the disclaimer can appear over the
        // placeholder as well.
        CoverDisclaimerBottomSheet(
            disclaimerState,
            onClickDisclaimerDismiss,
            onClickDisclaimerPrimary,
        )
    }
}

/**
 * Entry point that wires the view model to CoverPanel. Each flow becomes a State once here and is
 * passed on without being read, and every callback is a method reference.
 */
@Composable
fun CoverScreen(viewModel: CoverViewModel) {
    val isContentReady = viewModel.isContentReady.collectAsUiState()
    val urlInputState = viewModel.urlInput.collectAsUiState()
    val createBtnParams = viewModel.createBtnParams.collectAsUiState()
    val saveBtnParams = viewModel.saveBtnParams.collectAsUiState()
    val singersState = viewModel.singers.collectAsUiState()
    val statusState = viewModel.status.collectAsUiState()
    val confirmDeleteSingerState = viewModel.confirmDeleteSingerSheet.collectAsUiState()
    val downloadReminderState = viewModel.downloadTrackReminderSheet.collectAsUiState()
    // The player supplies two flows: playerState for the controller UI, and screenState, typed as
    // Any?, which CoverPanel and CoverContent test with is VisibleRequest.
    val player = viewModel.player
    val playerUiState = player.playerState.collectAsUiState()
    val visibleRequestState = player.screenState.collectAsUiState()
    val disclaimerState = viewModel.coverDisclaimer.collectAsUiState()
    val modelTrainedState = viewModel.modelTrainedSheet.collectAsUiState()
    CoverPanel(
        isContentReady = isContentReady,
        urlInputState = urlInputState,
        createBtnParams = createBtnParams,
        saveBtnParams = saveBtnParams,
        singersState = singersState,
        statusState = statusState,
        confirmDeleteSingerState = confirmDeleteSingerState,
        downloadReminderState = downloadReminderState,
        playerUiState = playerUiState,
        visibleRequestState = visibleRequestState,
        disclaimerState = disclaimerState,
        modelTrainedState = modelTrainedState,
        onClickDisclaimerDismiss = viewModel::onCoverDisclaimerClosed,
        onClickDisclaimerPrimary = viewModel::onCoverDisclaimerMainBtnClicked,
        onClickClearKeyboardFocus = viewModel::onKeyboardClosed,
        onClickBack = viewModel::onBackPressed,
        onClickTapOutsideUrlInput = viewModel::onTapOutsideInputText,
        onClickPasteUrl = viewModel::onBtnPasteUrlClicked,
        onClickClearUrl = viewModel::onBtnClearUrlClicked,
        onClickCreate = viewModel::onBtnCreateClicked,
        onClickSave = viewModel::onBtnSaveClicked,
        onClickAddSinger = viewModel::onAddSingerClicked,
        onClickSingerAction = viewModel::onSingerItemAction,
        onClickConfirmDeleteSingerPrimary = viewModel::onConfirmDeleteSingerMainBtnClicked,
        onClickConfirmDeleteSingerCancel = viewModel::onConfirmDeleteSingerCancelBtnClicked,
        onDismissConfirmDeleteSingerSheet = viewModel::onConfirmDeleteSingerBottomSheetClosed,
        onClickDownloadTrackReminderPrimary = viewModel::onDownloadTrackReminderMainBtnClicked,
        onDismissDownloadTrackReminderSheet = viewModel::onDownloadTrackReminderBottomSheetClosed,
        onClickModelTrainedPrimary = viewModel::onModelTrainedBottomSheetMainBtnClicked,
        onDismissModelTrainedSheet = viewModel::onModelTrainedBottomSheetClosed,
    )
}

/**
 * Shows a message only when the status is a StatusMessageUi.
 */
@Composable
fun StatusIcon(modifier: Modifier, statusState: State<CoverStatusUi>) {
    val status = statusState.value
    val isMessage = status is StatusMessageUi
    // For any other status, StatusMessage receives false and EmptyText.
    StatusMessage(
        modifier.padding(horizontal = LocalSpacing.current.statusIconPadding),
        isMessage,
        2131231133,
        text = (status as? StatusMessageUi)?.text ?: EmptyText,
    )
}

/**
 * Save button used while the keyboard is up. It fills the width and applies the theme corner
 * radius, and leaves padding and height to the caller's modifier. Side effects such as hiding the
 * keyboard come from the caller's onClick lambda.
 */
@Composable
fun SaveButton(
    modifier: Modifier,
    saveBtnParamsUi: SaveBtnParamsUi,
    onClick: () -> Unit,
) {
    val isEnabled = saveBtnParamsUi.isEnabled
    PrimaryButton(
        modifier = modifier.fillMaxWidth(),
        text = saveBtnParamsUi.text,
        label = StringResource(2131951845),
        cornerRadius = LocalSpacing.current.buttonCornerRadius,
        isEnabled = isEnabled,
        onClick = onClick,
    )
}
