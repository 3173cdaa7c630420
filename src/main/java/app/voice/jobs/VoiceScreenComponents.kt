/*
 * Builds the voice-edit screen in Compose. VoiceScreen collects the view model's flows as
 * lifecycle-aware states and passes them, with references to its handlers, into
 * VoiceScreenContent. VoiceScreenContent lays out a top bar, an optional loading placeholder, the
 * record list, a single bottom button, the delete confirmation sheet, a status toast and a modal
 * sheet host, all stacked in one Box. Children receive State holders rather than plain values, so
 * each one reads .value where it uses it. Every user action goes out through a callback to a
 * view-model handler, and keyboard focus is cleared on first composition, on taps outside, on
 * keyboard close and before a name is saved.
 */
package app.voice.jobs

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.audiorecord.ui.AudioRecordItemUi
import app.feedback.BottomSheetState
import app.feedback.Loading
import app.flow.message.EmptyText
import app.flow.message.StringResource
import app.recording2.TextVisibility
import app.recording2.Visible
import app.uikit.button.PrimaryButton
import app.uikit.text.StyledText
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import app.uikit.toast.AppToast
import keyboard.KeyboardHiddenHandler
import app.voice.components.ConfirmDeleteVoiceBottomSheet
import app.voice.components.LoadingPlaceholder
import app.voice.components.ModalSheetHost
import app.voice.list.VoiceListItem
import org.bridera.beltara.R
import org.bridera.beltara.models.audiorecord.RecordId

/**
 * Shows a toast with a close icon, inset by the large margin on each side, while the message state
 * is Visible, and hides it in every other case.
 */
@Composable
fun StatusIcon(
    modifier: Modifier,
    state: State<TextVisibility>
) {
    // When the state is not Visible, the view is hidden and gets EmptyText, so no stale text
    // is kept.
    val value = state.value
    // The value is read once, so visibility and message always come from the same state value.
    AppToast(
        modifier = modifier.padding(horizontal = LocalSpacing.current.largeMargin),
        isVisible = value is Visible,
        iconRes = R.drawable.ic_close_24,
        message = (value as? Visible)?.text ?: EmptyText
    )
}

/**
 * Adds nothing to the layout while the dialog state is hidden. When it is visible, the button is
 * enabled only if isChanged is set, so a visible but unchanged name shows a disabled button, and
 * it shows progress while isLoading is set.
 */
@Composable
fun ActionButton(
    modifier: Modifier,
    state: State<NameDialogState>,
    onClick: () -> Unit,
) {
    if (state.value.isVisible) {
        PrimaryButton(
            modifier = modifier.fillMaxWidth(1f),
            enabled = state.value.isChanged,
            text = StringResource(R.string.btn_save),
            isLoading = state.value.isLoading,
            onClick = onClick,
        )
    }
}

/**
 * The top bar has a fixed height. Its title keeps equal 48dp insets on both sides, so it stays
 * centered while leaving space for the close icon at the end.
 */
@Composable
fun TopBar(onBack: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(LocalSpacing.current.defaultTopBarHeight)
    ) {
        StyledText(
            text = StringResource(R.string.voice_edit),
            modifier = Modifier
                .padding(horizontal = 48.dp)
                .align(Alignment.Center),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.roboto18Bold
        )
        // The icon has no content description, and its click calls the same onBack handler that
        // the system back press uses.
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .padding(end = LocalSpacing.current.mediumMargin)
                .size(24.dp)
                .align(Alignment.CenterEnd)
                .clickable { onBack() },
        )
    }
}

/**
 * The list has side and bottom padding but no top padding. Each row forwards its actions, with the
 * record id and PlayIndexJob, unchanged to onAction. The scroll state is remembered, so it
 * survives recomposition but not the removal of VoiceList from composition.
 */
@Composable
fun VoiceList(
    modifier: Modifier,
    list: List<AudioRecordItemUi>,
    onAction: (RecordId, PlayIndexJob) -> Unit
) {
    LazyColumn(
        modifier = modifier,
        state = rememberLazyListState(),
        contentPadding = PaddingValues(
            start = LocalSpacing.current.mediumMargin,
            end = LocalSpacing.current.mediumMargin,
            bottom = LocalSpacing.current.mediumMargin
        ),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.margin2),
    ) {
        // One row is drawn per entry, in list order; an empty list draws only its padding.
        items(list) { item ->
            VoiceListItem(item = item, onAction = onAction)
        }
    }
}

/**
 * Holds no view model. All data arrives as State holders and every interaction leaves through a
 * callback, so any caller can drive it with its own states.
 */
@Composable
fun VoiceScreenContent(
    status: State<Any?>,
    items: State<List<AudioRecordItemUi>>,
    isSaveLoading: State<Boolean>,
    recordState: State<TextVisibility>,
    deleteSheetState: State<BottomSheetState>,
    showSheet: State<Boolean>,
    onKeyboard: () -> Unit,
    deleteState: State<NameDialogState>,
    onSave: () -> Unit,
    onBack: () -> Unit,
    onApply: () -> Unit,
    onItemAction: (RecordId, PlayIndexJob) -> Unit,
    onDeleteConfirm: () -> Unit,
    onDeleteCancel: () -> Unit,
    onBottomSheet: () -> Unit,
    onTapOutside: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Acts only after an observed open: a close reported without a prior open neither clears
    // focus nor calls onKeyboard.
    KeyboardHiddenHandler {
        focusManager.clearFocus()
        onKeyboard()
    }
    // The keyboard inset is converted to dp during composition. It is 0 while the keyboard is
    // hidden and changes as the keyboard opens or closes, which recomputes the list padding below.
    val imeBottom = with(LocalDensity.current) { WindowInsets.ime.getBottom(this).toDp() }
    // Keyed on Unit, this effect runs once when the content enters composition, not on
    // recompositions, so the screen starts with no field focused.
    LaunchedEffect(Unit) {
        focusManager.clearFocus()
    }
    // A back press always calls onBack instead of the default back navigation.
    BackHandler(enabled = true) { onBack() }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .pointerInput(Unit) {
                // A tap on the root hides the keyboard, clears focus and then notifies the view
                // model, in that order. The detector is keyed on Unit, so it is installed once.
                detectTapGestures(
                    onTap = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        onTapOutside()
                    }
                )
            }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
        ) {
            TopBar(onBack = onBack)
            // The placeholder appears above the list only when status equals Loading. Any other
            // value, null included, hides it, and the list is drawn in both cases.
            if (status.value == Loading) {
                LoadingPlaceholder(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalSpacing.current.mediumMargin)
                        .padding(top = LocalSpacing.current.margin2)
                )
            }
            // Reserve room for the bottom button only while a tall keyboard is shown
            val listBottomPadding = if (imeBottom <= 88.dp) 0.dp else 88.dp
            // For example, a 300dp keyboard gives imeBottom 300dp, which is above 88dp, so the
            // list gets 88dp of bottom padding. A hidden keyboard gives 0dp of padding.
            VoiceList(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LocalSpacing.current.margin2, bottom = listBottomPadding),
                list = items.value,
                onAction = onItemAction
            )
        }

        // The button area is aligned to the bottom and uses imePadding, so it moves up with the
        // keyboard. Because it follows the Column inside the Box, it is drawn over the list.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .imePadding()
                .align(Alignment.BottomCenter)
                .padding(horizontal = LocalSpacing.current.mediumMargin)
                .padding(top = LocalSpacing.current.margin2, bottom = LocalSpacing.current.largeMargin)
        ) {
            // Only one bottom button is shown at a time. While a name is edited its save button
            // replaces the apply button, and its click hides the keyboard and clears focus before
            // onSave.
            if (deleteState.value.isVisible) {
                ActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    state = deleteState,
                    onClick = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        onSave()
                    }
                )
            } else {
                // The apply button has no enabled condition and shows progress while isSaveLoading
                // is true.
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = StringResource(R.string.btn_save),
                    isLoading = isSaveLoading.value,
                    onClick = onApply
                )
            }
        }
        // The sheet is declared after the buttons, so it is drawn above them. Its state and three
        // callbacks pass through unchanged.
        ConfirmDeleteVoiceBottomSheet(
            deleteSheetState,
            onDeleteConfirm,
            onDeleteCancel,
            onBottomSheet,
        )
        // The toast sits 100dp above the bottom edge, above the button area, and is drawn over
        // both the list and the buttons.
        StatusIcon(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = LocalSpacing.current.mediumMargin)
                .padding(bottom = 100.dp),
            state = recordState,
        )
        // The sheet host is declared last, so it is drawn on top of everything else in the Box.
        ModalSheetHost(state = showSheet)
    }
}

/**
 * collectAsStateWithLifecycle collects each flow only while the lifecycle is at least STARTED.
 * Handlers are passed as method references, so the content calls the view model directly.
 */
@Composable
fun VoiceScreen(viewModel: VoiceRecordViewModel) {
    VoiceScreenContent(
        status = viewModel.feedbackStateFlow.collectAsStateWithLifecycle(),
        items = viewModel.recordItemsFlow.collectAsStateWithLifecycle(),
        isSaveLoading = viewModel.loadingStateFlow.collectAsStateWithLifecycle(),
        recordState = viewModel.messageStateFlow.collectAsStateWithLifecycle(),
        deleteSheetState = viewModel.bottomSheetStateFlow.collectAsStateWithLifecycle(),
        showSheet = viewModel.loadingStateFlow.collectAsStateWithLifecycle(),
        onKeyboard = viewModel::onKeyboardClosed,
        deleteState = viewModel.dialogStateFlow.collectAsStateWithLifecycle(),
        onSave = viewModel::onBtnSaveClicked,
        onBack = viewModel::onBtnCloseClicked,
        onApply = viewModel::onBtnApplyClicked,
        onItemAction = viewModel::onVoiceItemAction,
        onDeleteConfirm = viewModel::onConfirmDeleteVoiceMainBtnClicked,
        onDeleteCancel = viewModel::onConfirmDeleteVoiceCancelBtnClicked,
        onBottomSheet = viewModel::onConfirmDeleteVoiceBottomSheetClosed,
        onTapOutside = viewModel::onTapOutsideInputText
    )
}
