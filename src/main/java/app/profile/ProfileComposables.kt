/*
 * Renders the profile screen and wires it to ProfileViewModel. ProfileRoute collects six view
 * model flows as lifecycle-aware State and passes them, with method references for every user
 * action, to the stateless ProfileContent. ProfileContent stacks several layers in one full-size
 * Box: a scrollable item list under a top bar, a bottom save button, two bottom sheets, an error
 * toast and a centred loading indicator. A tap on the background hides the keyboard and clears
 * focus, and every event from eventsFlow also clears focus.
 */
package app.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.feedback.AlternateEffect
import app.flow.message.EmptyText
import app.ui5.DeleteAccountBottomSheetUi
import app.ui5.LogoutSheetState
import app.uikit.button.PrimaryButton as AppButton
import app.uikit.text.StyledText as Text
import app.uikit.theme.LocalTypography as LocalAppTypography
import app.uikit.toast.AppToast
import common.LoadingIndicator
import items.DeleteAccountBottomSheet
import items.LogoutBottomSheet
import items.ProofListItems
import items.SettingsItem
import items.UsernameInput
import keyboard.KeyboardHiddenHandler
import app.flow.message.StringResource
import org.bridera.beltara.R
import app.uikit.theme.LocalSpacing
import toolbar.BackButton

/**
 * Shows the toast only while the event is a ShowTextEvent. Any other event hides it and passes
 * EmptyText, so AppToast always gets a message even when hidden.
 */
@Composable
fun ErrorToast(modifier: Modifier, errorToastState: State<ProfileEvent>) {
    // The value is copied into a local val so that the type check and the smart cast to
    // ShowTextEvent use the same snapshot. A smart cast would not work on State.value directly.
    val toastState = errorToastState.value
    val message = if (toastState is ShowTextEvent) {
        toastState.text
    } else {
        EmptyText
    }
    AppToast(
        modifier = modifier.padding(
            horizontal = LocalSpacing.current.mediumMargin,
        ),
        isVisible = toastState is ShowTextEvent,
        iconRes = R.drawable.bg_message,
        message = message,
    )
}

/**
 * Builds one scrolling column: a top bar with a back button and title, then one composable per
 * item in list order. Of all the item types, only the username input receives isErrorShown.
 */
@Composable
private fun renderItems(
    list: List<ProfileItem>,
    isErrorShown: Boolean,
    onBackBtnClicked: () -> Unit,
    onItemClicked: (ProfileItem) -> Unit,
    onProofListItemClicked: (String) -> Unit,
    onUsernameFocusChanged: (Boolean) -> Unit,
    onUsernameValueChanged: (String) -> Unit,
    onTapOutsideInputText: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalSpacing.current.defaultTopBarHeight),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BackButton(
                modifier = Modifier.padding(start = LocalSpacing.current.margin8),
                onClick = onBackBtnClicked,
            )
            Text(
                text = StringResource(R.string.profile_title),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.roboto24Bold,
            )
        }
        list.forEach { item ->
            when (item) {
                is UsernameItem -> {
                    // The whole input is clickable and reports the item itself. Focus, value and
                    // outside-tap callbacks pass straight through to the input.
                    UsernameInput(
                        Modifier.clickable { onItemClicked(item) },
                        item,
                        isErrorShown,
                        onUsernameFocusChanged,
                        onUsernameValueChanged,
                        onTapOutsideInputText,
                    )
                }
                is ProofListItem -> {
                    ProofListItems(item, onProofListItemClicked)
                }
                is DeleteAccountItem, is LogoutItem -> {
                    // Delete-account and logout rows share SettingsItem. Each click forwards the
                    // item, so the receiver can tell the two rows apart by type.
                    SettingsItem(Modifier.clickable { onItemClicked(item) }, item)
                }
            }
        }
    }
}

/**
 * Most inputs arrive as State and are read inside the child that draws them, so a change
 * recomposes that child. buttonFlow is also read here to derive isErrorShown.
 */
@Composable
private fun ProfileContent(
    screenFlow: State<ScreenState>,
    itemsFlow: List<ProfileItem>,
    buttonFlow: State<ProfileEvent>,
    dialogFlow: State<DeleteAccountBottomSheetUi>,
    usernameState: State<LogoutSheetState>,
    loadingFlow: State<DeleteAccountItemDialog>,
    onBackBtnClicked: () -> Unit,
    onSaveBtnClicked: () -> Unit,
    onItemClicked: (ProfileItem) -> Unit,
    onProofListItemClicked: (String) -> Unit,
    onUsernameFocusChanged: (Boolean) -> Unit,
    onUsernameValueChanged: (String) -> Unit,
    onTapOutsideInputText: (String) -> Unit,
    onDeleteAccountBottomSheetMainBtnClicked: () -> Unit,
    onDeleteAccountBottomSheetCheckboxChanged: () -> Unit,
    onDeleteAccountBottomSheetClosed: () -> Unit,
    onLogoutBottomSheetMainBtnClicked: () -> Unit,
    onLogoutBottomSheetCancelBtnClicked: () -> Unit,
    onLogoutBottomSheetClosed: () -> Unit,
    onTapOutside: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // KeyboardHiddenHandler is given a callback that clears focus from the current focus owner.
    KeyboardHiddenHandler { focusManager.clearFocus() }
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Box children are drawn in declaration order: the list first, then the button, sheets,
        // toast and loading indicator on top.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                // A tap outside the input hides the keyboard and drops the focus
                .pointerInput(Unit) {
                    // The handler hides the keyboard first, then clears focus, then notifies the
                    // caller. keyboardController can be null, so hide is called with a safe call.
                    detectTapGestures {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        onTapOutside()
                    }
                },
        ) {
            renderItems(
                list = itemsFlow,
                isErrorShown = buttonFlow.value is ShowTextEvent,
                onBackBtnClicked = onBackBtnClicked,
                onItemClicked = onItemClicked,
                onProofListItemClicked = onProofListItemClicked,
                onUsernameFocusChanged = onUsernameFocusChanged,
                onUsernameValueChanged = onUsernameValueChanged,
                onTapOutsideInputText = onTapOutsideInputText,
            )
            // The button is aligned to the bottom of the Box rather than placed in the column, so
            // it stays fixed while the list scrolls. Whether it is drawn at all is decided inside
            // ActionButton.
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = LocalSpacing.current.largeMargin)
                    .padding(bottom = LocalSpacing.current.mediumMargin),
                state = loadingFlow,
                onClick = onSaveBtnClicked,
            )
            DeleteAccountBottomSheet(
                dialogFlow,
                onDeleteAccountBottomSheetClosed,
                onDeleteAccountBottomSheetMainBtnClicked,
                onDeleteAccountBottomSheetCheckboxChanged,
            )
            LogoutBottomSheet(
                usernameState,
                onLogoutBottomSheetClosed,
                onLogoutBottomSheetMainBtnClicked,
                onLogoutBottomSheetCancelBtnClicked,
            )
            // The toast is lifted 104.dp from the bottom and, through imePadding, by the
            // keyboard's height when the keyboard is open.
            ErrorToast(
                modifier = Modifier
                    .fillMaxWidth()
                    .imePadding()
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 104.dp),
                errorToastState = buttonFlow,
            )
            // This is the last child, so the 32.dp indicator is drawn centred above every other
            // layer.
            ScreenStateContent(
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.Center),
                screenState = screenFlow,
            )
        }
    }
}

/**
 * The local names do not match the flows they hold. buttonFlow holds viewModel.loadingFlow,
 * dialogFlow holds viewModel.buttonFlow, and loadingFlow holds viewModel.dialogStateFlow. Each is
 * passed to the ProfileContent parameter of the same local name.
 */
@Composable
fun ProfileRoute(viewModel: ProfileViewModel) {
    val screenFlow = viewModel.screenFlow.collectAsStateWithLifecycle()
    // Only the items list is unwrapped here. A new list therefore recomposes ProfileRoute itself,
    // not just a child.
    val itemsFlow = viewModel.itemsFlow.collectAsStateWithLifecycle()
    val buttonFlow = viewModel.loadingFlow.collectAsStateWithLifecycle()
    val dialogFlow = viewModel.buttonFlow.collectAsStateWithLifecycle()
    val usernameState = viewModel.logoutSheetState.collectAsStateWithLifecycle()
    val loadingFlow = viewModel.dialogStateFlow.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current
    // The effect is keyed on Unit, so it starts once and is cancelled when the route leaves
    // composition. collect suspends for that whole time and clears focus for every event, whatever
    // its content.
    LaunchedEffect(Unit) {
        viewModel.eventsFlow.collect { focusManager.clearFocus() }
    }
    ProfileContent(
        screenFlow = screenFlow,
        itemsFlow = itemsFlow.value,
        buttonFlow = buttonFlow,
        dialogFlow = dialogFlow,
        usernameState = usernameState,
        loadingFlow = loadingFlow,
        onBackBtnClicked = viewModel::onBackBtnClicked,
        onSaveBtnClicked = viewModel::onSaveBtnClicked,
        onItemClicked = viewModel::onItemClicked,
        onProofListItemClicked = viewModel::onProofListItemClicked,
        onUsernameFocusChanged = viewModel::onUsernameFocusChanged,
        onUsernameValueChanged = viewModel::onUsernameValueChanged,
        onTapOutsideInputText = viewModel::onUsernameValueChanged,
        onDeleteAccountBottomSheetMainBtnClicked = viewModel::onDeleteAccountBottomSheetMainBtnClicked,
        onDeleteAccountBottomSheetCheckboxChanged = viewModel::onDeleteAccountBottomSheetCheckboxChanged,
        onDeleteAccountBottomSheetClosed = viewModel::onDeleteAccountBottomSheetClosed,
        onLogoutBottomSheetMainBtnClicked = viewModel::onLogoutBottomSheetMainBtnClicked,
        onLogoutBottomSheetCancelBtnClicked = viewModel::onLogoutBottomSheetCancelBtnClicked,
        onLogoutBottomSheetClosed = viewModel::onLogoutBottomSheetClosed,
        onTapOutside = viewModel::onTapOutsideInputText,
    )
}

/**
 * Draws the loading indicator with the given modifier only while isLoading is true; otherwise it
 * draws nothing.
 */
@Composable
fun ScreenStateContent(modifier: Modifier, screenState: State<ScreenState>) {
    // While loading, the indicator is shown centred over the content; otherwise nothing is drawn.
    if (screenState.value.isLoading) LoadingIndicator(modifier = modifier)
}

/**
 * The button exists only while focused is true. Its enabled state follows checkbox and its spinner
 * follows withProgress. For example, focused true with checkbox false shows a disabled Save
 * button, while focused false removes the button entirely.
 */
@Composable
fun ActionButton(
    modifier: Modifier,
    state: State<DeleteAccountItemDialog>,
    onClick: () -> Unit,
) {
    if (state.value.focused) {
        AppButton(
            modifier = modifier.fillMaxWidth().imePadding(),
            enabled = state.value.checkbox,
            text = StringResource(R.string.btn_save),
            onClick = onClick,
            isLoading = state.value.withProgress,
        )
    }
}
