package items

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.feedback.AlternateEffect
import app.flow.message.StringResource
import app.ui.support.CardSection
import app.ui5.DeleteAccountBottomSheetUi
import app.ui5.LogoutSheetState
import app.uikit.button.PrimaryButton
import app.uikit.button.TextButton
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import org.bridera.beltara.R

/**
 * The delete-account sheet, shown while its state is AlternateEffect: the question, a warning that names the proofs
 * when the account holds any, the confirming checkbox and the delete button, enabled once checked and spinning while
 * the deletion runs. Closing it any other way calls [onClosed].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeleteAccountBottomSheet(
    state: State<DeleteAccountBottomSheetUi>,
    onClosed: () -> Unit,
    onMainBtnClicked: () -> Unit,
    onCheckboxChanged: () -> Unit,
) {
    val sheet = state.value
    if (sheet.bottomSheetStateUi != AlternateEffect) return
    val colors = LocalColors.current
    ModalBottomSheet(
        onDismissRequest = onClosed,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = colors.surface,
        dragHandle = null,
    ) {
        CardSection(null, true, onClosed) {
            Image(painterResource(R.drawable.img_sheet_warning), null, Modifier.padding(top = 32.dp, bottom = 12.dp))
            StyledText(
                StringResource(R.string.delete_account_question),
                modifier = Modifier.padding(bottom = LocalSpacing.current.margin12),
                color = colors.textPrimary,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.roboto20Bold,
            )
            StyledText(
                StringResource(if (sheet.accountHasProofs) R.string.delete_account_proofs_desc else R.string.delete_account_desc),
                modifier = Modifier.padding(bottom = LocalSpacing.current.mediumMargin),
                color = colors.textSecondary,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.roboto16Regular,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .toggleable(sheet.checked, role = Role.Checkbox, onValueChange = { onCheckboxChanged() })
                    .padding(bottom = LocalSpacing.current.mediumMargin),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Checkbox(
                    checked = sheet.checked,
                    onCheckedChange = null,
                    colors = CheckboxDefaults.colors(checkedColor = colors.primary, uncheckedColor = colors.outline),
                )
                StyledText(StringResource(R.string.delete_account_checkbox), color = colors.textPrimary, style = LocalTypography.current.roboto14Regular)
            }
            PrimaryButton(
                modifier = Modifier.fillMaxWidth().padding(bottom = LocalSpacing.current.largeMargin),
                text = StringResource(R.string.delete_account_confirm),
                onClick = onMainBtnClicked,
                isLoading = sheet.withProgress,
                enabled = sheet.checked,
            )
        }
    }
}

/** The logout sheet, shown while its state is AlternateEffect: the question, log out and cancel. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LogoutBottomSheet(
    state: State<LogoutSheetState>,
    onClosed: () -> Unit,
    onMainBtnClicked: () -> Unit,
    onCancelBtnClicked: () -> Unit,
) {
    if (state.value.visibility != AlternateEffect) return
    val colors = LocalColors.current
    ModalBottomSheet(
        onDismissRequest = onClosed,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = colors.surface,
        dragHandle = null,
    ) {
        CardSection(null, true, onClosed) {
            StyledText(
                StringResource(R.string.logout_question),
                modifier = Modifier.padding(top = 32.dp, bottom = 32.dp),
                color = colors.textPrimary,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.roboto20Bold,
            )
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = StringResource(R.string.profile_item_logout),
                onClick = onMainBtnClicked,
            )
            TextButton(
                modifier = Modifier.fillMaxWidth().padding(vertical = LocalSpacing.current.margin8),
                text = StringResource(R.string.btn_cancel),
                onClick = onCancelBtnClicked,
            )
        }
    }
}
