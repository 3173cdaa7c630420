/*
 * Builds the proof screen's pieces: the preview with the holder's name field and its buttons, the
 * certificate's PDF viewer with its download button, and the sheet shown once the PDF is saved.
 * Every input comes in as a Compose State read during composition, so each piece recomposes when
 * its state changes. No piece changes state itself: each click, keystroke and PDF status goes back
 * to the caller through a lambda. The caller must update ownerName from the name callbacks, or the
 * field never changes.
 */
package app.feature

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import app.feedback.AlternateEffect
import app.feedback.BottomSheetState
import app.flow.message.ButtonIconModel
import app.flow.message.StringResource
import app.uikit.button.PrimaryButton
import app.uikit.button.TextButton
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import com.rajat.pdfviewer.PdfRendererView
import com.rajat.pdfviewer.compose.PdfRendererViewCompose
import org.bridera.beltara.R
import org.bridera.beltara.models.proof.ProofLimits

/**
 * The proof's preview: the track, its region and date, the holder's name to type, the proofs left
 * and the product's price; the save button while the keyboard is up, else the get-certificate
 * button; then the terms and privacy links.
 */
@Composable
internal fun ProofInfoSection(
    modifier: Modifier,
    ownerName: State<String>,
    productInfo: State<ButtonIconModel>,
    proofTitle: State<ProofLimits>,
    info: ProofInfoUi,
    isKeyboardVisible: State<Boolean>,
    onBlockSongOwnerValueChanged: (String) -> Unit,
    onBlockSongOwnerSetValue: (String) -> Unit,
    onBtnSaveClicked: () -> Unit,
    onBtnGetCertificateClicked: () -> Unit,
    onBtnTermsOfUseClicked: () -> Unit,
    onBtnPrivacyPolicyClicked: () -> Unit,
) {
    // The theme values are read once from composition locals and reused by every child below.
    val colors = LocalColors.current
    val spacing = LocalSpacing.current
    val typography = LocalTypography.current
    // Scrolling is applied before padding, so the padding sits inside the scrolled content and
    // moves with it. Children are spaced by margin12.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()).padding(spacing.mediumMargin),
        verticalArrangement = Arrangement.spacedBy(spacing.margin12),
    ) {
        // This Text is the private ColumnScope helper below, not Material's. It draws the string
        // with StyledText in the primary text color.
        Text(info.trackName, typography.roboto20Bold)
        // The label and value are joined with ": ", so a label L and region X show as "L: X". The
        // date line below is built the same way.
        Text(stringResource(R.string.proof_region) + ": " + info.region, typography.roboto16Regular)
        Text(stringResource(R.string.proof_date) + ": " + info.date, typography.roboto16Regular)
        // The field shows ownerName.value, so a keystroke appears only once
        // onBlockSongOwnerValueChanged updates that state. With singleLine and ImeAction.Done, the
        // keyboard's Done key passes the current value to onBlockSongOwnerSetValue.
        OutlinedTextField(
            value = ownerName.value,
            onValueChange = onBlockSongOwnerValueChanged,
            modifier = Modifier.fillMaxWidth(),
            textStyle = typography.roboto16Regular,
            label = { StyledText(StringResource(R.string.proof_owner_name)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onBlockSongOwnerSetValue(ownerName.value) }),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colors.textPrimary,
                unfocusedTextColor = colors.textPrimary,
                focusedBorderColor = colors.primary,
                unfocusedBorderColor = colors.outline,
                cursorColor = colors.primary,
            ),
        )
        // Despite its name, proofTitle holds ProofLimits. The format string gets available first,
        // then total, so 2 left of 5 passes 2 and 5.
        val limits = proofTitle.value
        Text(stringResource(R.string.proof_limits, limits.available.value, limits.total.value), typography.roboto14Regular)
        StyledText(productInfo.value, color = colors.textSecondary, style = typography.roboto14Regular)
        // Only one main button is composed at a time. While the keyboard is up, get-certificate is
        // not shown, so it cannot be pressed during an edit.
        if (isKeyboardVisible.value) {
            PrimaryButton(modifier = Modifier.fillMaxWidth(), text = StringResource(R.string.btn_save), onClick = onBtnSaveClicked)
        } else {
            PrimaryButton(modifier = Modifier.fillMaxWidth(), text = StringResource(R.string.proof_get_certificate), onClick = onBtnGetCertificateClicked)
        }
        // The terms and privacy links show whether or not the keyboard is up.
        TextButton(modifier = Modifier.fillMaxWidth(), text = StringResource(R.string.terms_of_use), onClick = onBtnTermsOfUseClicked)
        TextButton(modifier = Modifier.fillMaxWidth(), text = StringResource(R.string.privacy_policy), onClick = onBtnPrivacyPolicyClicked)
    }
}

/**
 * The ColumnScope receiver limits this helper to column content. Inside this file it is used
 * instead of Material's Text.
 */
@Composable
private fun ColumnScope.Text(text: String, style: androidx.compose.ui.text.TextStyle) {
    StyledText(app.flow.message.TextFactory.fromString(text), color = LocalColors.current.textPrimary, style = style)
}

/**
 * The made certificate: its PDF (Pdf-Viewer's view, which reports the load's start, success and
 * failure; this version reports no render steps, so [onPdfRenderStart] and [onPdfRenderSuccess]
 * are not called) above the download button.
 */
@Composable
internal fun ProofCertificateViewer(
    modifier: Modifier,
    state: CertificateState,
    onBtnDownloadClicked: () -> Unit,
    onPdfLoadStart: () -> Unit,
    onPdfLoadSuccess: () -> Unit,
    onPdfLoadError: (Throwable) -> Unit,
    onPdfRenderStart: () -> Unit,
    onPdfRenderSuccess: () -> Unit,
) {
    // The button is added after the PDF view, below it.
    Column(modifier = modifier.padding(LocalSpacing.current.mediumMargin)) {
        // The PDF view takes weight 1f, so it fills the height the button leaves. The url is null
        // unless the state is a Certificate, so other states give the viewer no address.
        PdfRendererViewCompose(
            modifier = Modifier.fillMaxWidth().weight(1f),
            url = (state as? Certificate)?.url,
            statusCallBack = object : PdfRendererView.StatusCallBack {
                override fun onPdfLoadStart() { onPdfLoadStart.invoke() }
                // Download progress is ignored. Only start, success and error go to the caller.
                override fun onPdfLoadProgress(progress: Int, downloadedBytes: Long, totalBytes: Long?) {}
                override fun onPdfLoadSuccess(absolutePath: String) = onPdfLoadSuccess()
                // Load errors are forwarded with their Throwable, so the caller can tell why the
                // load failed.
                override fun onError(error: Throwable) = onPdfLoadError(error)
                override fun onPageChanged(currentPage: Int, totalPage: Int) {}
            },
        )
        PrimaryButton(modifier = Modifier.fillMaxWidth(), text = StringResource(R.string.proof_download), onClick = onBtnDownloadClicked)
    }
}

/** The certificate's PDF was saved (the sheet's state is AlternateEffect): open the downloads, or close. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DownloadPdfBottomSheet(
    state: State<BottomSheetState>,
    onBtnCloseClicked: () -> Unit,
    onMainBtnClicked: () -> Unit,
    onClosed: () -> Unit,
) {
    // The early return means any other state composes nothing. Moving the state away from
    // AlternateEffect removes the sheet instead of animating it closed.
    if (state.value != AlternateEffect) return
    // skipPartiallyExpanded opens the sheet fully. A swipe or a tap outside calls onClosed, which
    // is separate from the close button's onBtnCloseClicked, so the caller may need to handle
    // both.
    ModalBottomSheet(
        onDismissRequest = onClosed,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = LocalColors.current.surface,
    ) {
        Column(
            Modifier.fillMaxWidth().padding(LocalSpacing.current.mediumMargin),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.margin12),
        ) {
            StyledText(StringResource(R.string.proof_saved_title), color = LocalColors.current.textPrimary, textAlign = TextAlign.Center, style = LocalTypography.current.roboto20Bold)
            StyledText(StringResource(R.string.proof_saved_desc), color = LocalColors.current.textSecondary, textAlign = TextAlign.Center, style = LocalTypography.current.roboto16Regular)
            // The main button opens the downloads through onMainBtnClicked. This sheet does not
            // dismiss itself; its state must be changed by the caller.
            PrimaryButton(modifier = Modifier.fillMaxWidth(), text = StringResource(R.string.proof_open_downloads), onClick = onMainBtnClicked)
            TextButton(modifier = Modifier.fillMaxWidth(), text = StringResource(R.string.btn_close), onClick = onBtnCloseClicked)
        }
    }
}
