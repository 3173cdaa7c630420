/*
 * Builds the proof creation screen in Compose. ProofCreationScreen collects the view model's flows
 * into State objects and hands them, with bound handler references, to ProofCreationLayout. The
 * layout tracks keyboard visibility itself, clears focus when taps land outside the inputs, and
 * sends back presses to the close handler. It stacks a top bar and the content column under a
 * status icon and a download bottom sheet. ProofCreationContent reads the current ui state and
 * shows nothing, a certificate viewer or an info section with the owner input.
 */
package app.feature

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import org.bridera.beltara.R
import app.uikit.navigation.BackPressHandler as BackPressEffect
import app.uikit.system.KeyboardVisibilityEffect
import app.flow.message.StringResource
import app.uikit.text.StyledText
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import controls.CloseButton
import app.feedback.BottomSheetState
import app.flow.message.ButtonIconModel
import app.recording2.TextVisibility
import app.voice.jobs.StatusIcon
import org.bridera.beltara.models.proof.ProofLimits

@Composable
fun ProofCreationContent(
    modifier: Modifier = Modifier,
    uiState: State<UiMarker>,
    ownerName: State<String>,
    proofTitle: State<ProofLimits>,
    productInfo: State<ButtonIconModel>,
    isKeyboardVisible: State<Boolean>,
    onBlockSongOwnerValueChanged: (String) -> Unit,
    onBlockSongOwnerSetValue: (String) -> Unit,
    onBtnSaveClicked: () -> Unit,
    onBtnGetCertificateClicked: () -> Unit,
    onBtnDownloadClicked: () -> Unit,
    onBtnTermsOfUseClicked: () -> Unit,
    onBtnPrivacyPolicyClicked: () -> Unit,
    onPdfLoadStart: () -> Unit,
    onPdfLoadSuccess: () -> Unit,
    onPdfLoadError: (Throwable) -> Unit,
    onPdfRenderStart: () -> Unit,
    onPdfRenderSuccess: () -> Unit,
) {
    // The state is read here, inside the child composable, so a new ui state recomposes this
    // function and not the callers that only pass the State object along.
    when (val state = uiState.value) {
        // While loading, nothing is drawn under the top bar, so the column holds only the bar.
        UiStateLoading -> {}
        is CertificateState -> {
            // Arguments are passed by position, so their order has to match the viewer's parameter
            // list exactly. Reordering either side can swap the PDF callbacks without any compile
            // error, because most of them share the type () -> Unit.
            ProofCertificateViewer(
                Modifier.fillMaxWidth(),
                state,
                onBtnDownloadClicked,
                onPdfLoadStart,
                onPdfLoadSuccess,
                onPdfLoadError,
                onPdfRenderStart,
                onPdfRenderSuccess
            )
        }
        is PreviewState -> {
            // The preview branch uses state.info from the smart-cast state. It also takes the
            // owner name, product and limit states and the keyboard visibility owned by
            // ProofCreationLayout.
            ProofInfoSection(
                modifier = Modifier.fillMaxWidth(),
                ownerName = ownerName,
                productInfo = productInfo,
                proofTitle = proofTitle,
                info = state.info,
                isKeyboardVisible = isKeyboardVisible,
                onBlockSongOwnerValueChanged = onBlockSongOwnerValueChanged,
                onBlockSongOwnerSetValue = onBlockSongOwnerSetValue,
                onBtnSaveClicked = onBtnSaveClicked,
                onBtnGetCertificateClicked = onBtnGetCertificateClicked,
                onBtnTermsOfUseClicked = onBtnTermsOfUseClicked,
                onBtnPrivacyPolicyClicked = onBtnPrivacyPolicyClicked,
            )
        }
    }
}

/**
 * Connects the view model to the stateless layout. Every flow becomes a State here, and every view
 * model handler is passed as a bound method reference, so the layout itself never touches the view
 * model.
 */
@Composable
internal fun ProofCreationScreen(viewModel: ProofViewModel) {
    // No initial value is given, so each flow collected here is a StateFlow and its current value
    // is the first one rendered.
    val uiState = viewModel.uiStateFlow.collectAsState()
    val ownerName = viewModel.ownerNameState.collectAsState()
    val productInfo = viewModel.messageTextFlow.collectAsState()
    val isSubmitting = viewModel.bottomSheetFlow.collectAsState()
    val proofTitle = viewModel.proofLimitsState.collectAsState()
    // messageFlow is collected under the name actionSource and drives StatusIcon in the layout.
    val actionSource = viewModel.messageFlow.collectAsState()

    // Arguments are named, so their order here does not have to follow the layout's parameter
    // order.
    ProofCreationLayout(
        uiState = uiState,
        ownerName = ownerName,
        productInfo = productInfo,
        isSubmitting = isSubmitting,
        onBtnCloseClicked = viewModel::onBtnCloseClicked,
        onBlockSongOwnerValueChanged =  viewModel::onBlockSongOwnerValueChanged,
        onBlockSongOwnerSetValue=  viewModel::onBlockSongOwnerSetValue,
        onBtnSaveClicked =  viewModel::onBtnSaveClicked,
        onBtnGetCertificateClicked =  viewModel::onBtnGetCertificateClicked,
        onBtnDownloadClicked =  viewModel::onBtnDownloadClicked,
        onBtnTermsOfUseClicked = viewModel::onBtnTermsOfUseClicked,
        onBtnPrivacyPolicyClicked = viewModel::onBtnPrivacyPolicyClicked,
        onDownloadPdfBottomSheetBtnCloseClicked = viewModel::onDownloadPdfBottomSheetBtnCloseClicked,
        onDownloadPdfBottomSheetMainBtnClicked = viewModel::onDownloadPdfBottomSheetMainBtnClicked,
        onDownloadPdfBottomSheetClosed = viewModel::onDownloadPdfBottomSheetClosed,
        onPdfLoadStart = viewModel::onPdfLoadStart,
        onPdfLoadSuccess = viewModel::onPdfLoadSuccess,
        onPdfLoadError = viewModel::onPdfLoadError,
        onPdfRenderStart = viewModel::onPdfRenderStart,
        onPdfRenderSuccess = viewModel::onPdfRenderSuccess,
        onTapOutsideInputText = viewModel::onTapOutsideInputText,
        proofTitle = proofTitle,
        actionSource = actionSource
    )
}

@Composable
fun ProofCreationLayout(
    uiState: State<UiMarker>,
    ownerName: State<String>,
    productInfo: State<ButtonIconModel>,
    isSubmitting: State<BottomSheetState>,
    proofTitle: State<ProofLimits>,
    actionSource: State<TextVisibility>,
    onBtnCloseClicked: () -> Unit,
    onBlockSongOwnerValueChanged: (String) -> Unit,
    onBlockSongOwnerSetValue: (String) -> Unit,
    onBtnSaveClicked: () -> Unit,
    onBtnGetCertificateClicked: () -> Unit,
    onBtnDownloadClicked: () -> Unit,
    onBtnTermsOfUseClicked: () -> Unit,
    onBtnPrivacyPolicyClicked: () -> Unit,
    onDownloadPdfBottomSheetBtnCloseClicked: () -> Unit,
    onDownloadPdfBottomSheetMainBtnClicked: () -> Unit,
    onDownloadPdfBottomSheetClosed: () -> Unit,
    onPdfLoadStart: () -> Unit,
    onPdfLoadSuccess: () -> Unit,
    onPdfLoadError: (Throwable) -> Unit,
    onPdfRenderStart: () -> Unit,
    onPdfRenderSuccess: () -> Unit,
    onTapOutsideInputText: () -> Unit,
) {
    // The focus manager is shared by the keyboard-hide callback, the first-launch effect and the
    // tap handler, so all three clear the same focus.
    val focusManager = LocalFocusManager.current
    // The keyboard controller can be null, which is why the tap handler calls hide with a safe
    // call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyboard visibility starts as false and is changed only by KeyboardVisibilityEffect below.
    // It survives recomposition but is not saved across configuration changes.
    val isKeyboardVisible = remember { mutableStateOf(false) }

    // The first lambda runs when the keyboard shows. The second runs when it hides, and it also
    // clears focus so the input field does not stay focused with no keyboard on screen.
    KeyboardVisibilityEffect(
        { isKeyboardVisible.value = true },
        {
            isKeyboardVisible.value = false
            focusManager.clearFocus()
        },
    )
    // Keyed on Unit, this runs once when the layout enters composition and drops any focus left
    // over from a previous screen.
    LaunchedEffect(Unit) {
        focusManager.clearFocus()
    }
    // A system back press calls the same close handler as the top bar's close button.
    BackPressEffect(false) { onBtnCloseClicked() }

    // The Box stacks its children in order: the column first, then the status icon, then the
    // bottom sheet on top. Navigation-bar padding is applied before IME padding, so the content
    // stays above both.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .imePadding()
            // A tap outside the input fields hides the keyboard and drops the focus
            .pointerInput(Unit) {
                // After the keyboard is hidden and focus is cleared, the view model is told about
                // the outside tap.
                detectTapGestures(onTap = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    onTapOutsideInputText()
                })
            }
    ) {
        // The top bar comes first and the state-dependent content fills the rest of the column.
        Column(modifier = Modifier.fillMaxSize()) {
            ProofCreationTopBar(onBack = onBtnCloseClicked)

            ProofCreationContent(
                uiState = uiState,
                ownerName = ownerName,
                proofTitle = proofTitle,
                productInfo = productInfo,
                isKeyboardVisible = isKeyboardVisible,
                onBlockSongOwnerValueChanged = onBlockSongOwnerValueChanged,
                onBlockSongOwnerSetValue = onBlockSongOwnerSetValue,
                onBtnSaveClicked = onBtnSaveClicked,
                onBtnGetCertificateClicked = onBtnGetCertificateClicked,
                onBtnDownloadClicked = onBtnDownloadClicked,
                onBtnTermsOfUseClicked = onBtnTermsOfUseClicked,
                onBtnPrivacyPolicyClicked = onBtnPrivacyPolicyClicked,
                onPdfLoadStart = onPdfLoadStart,
                onPdfLoadSuccess = onPdfLoadSuccess,
                onPdfLoadError = onPdfLoadError,
                onPdfRenderStart = onPdfRenderStart,
                onPdfRenderSuccess = onPdfRenderSuccess
            )
        }

        // The status icon is drawn after the column, so it overlays the top of the content,
        // centred horizontally.
        StatusIcon(Modifier.align(Alignment.TopCenter), actionSource)

        // The bottom sheet is placed last in the Box, so it draws above everything else. Its
        // visibility comes from the bottom sheet state collected from bottomSheetFlow.
        DownloadPdfBottomSheet(
            isSubmitting,
            onDownloadPdfBottomSheetBtnCloseClicked,
            onDownloadPdfBottomSheetMainBtnClicked,
            onDownloadPdfBottomSheetClosed
        )
    }
}

/**
 * A fixed-height row from the spacing theme holds a close button and the screen title, both
 * centred vertically.
 */
@Composable
fun ProofCreationTopBar(onBack: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().height(LocalSpacing.current.defaultTopBarHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The close button is inset by the theme's medium margin and calls the same handler as the
        // back press.
        CloseButton(
            modifier = Modifier.padding(start = LocalSpacing.current.mediumMargin),
            onClick = onBack
        )

        // The title text comes from a string resource through StringResource and uses the theme's
        // 17-size Roboto regular style.
        StyledText(
            text = StringResource(R.string.proof_creation),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.roboto17Regular,
        )
    }
}
