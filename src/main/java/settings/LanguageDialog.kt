/*
 * Draws the language dialog from a DialogState.Languages as a Material 3 AlertDialog, with one
 * radio row per LangUi in the list's order. The dialog keeps no state of its own: which choice is
 * marked comes only from each LangUi's isSelected, and every tap goes out through onLangClicked or
 * onClose.
 */
package settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.flow.message.StringResource
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalTypography
import org.bridera.beltara.R

/** The language dialog: a choice per language, the stored one marked; a choice or the close button ends it. */
@Composable
fun LanguageDialog(state: DialogState.Languages, onLangClicked: (LangUi) -> Unit, onClose: () -> Unit) {
    val colors = LocalColors.current
    val typography = LocalTypography.current
    // onDismissRequest fires on back and on a tap outside, so those close the dialog the same way
    // as the close button.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            TextButton(onClick = onClose) {
                StyledText(StringResource(R.string.settings_dialog_close), color = colors.primary, style = typography.roboto16Bold)
            }
        },
        title = { StyledText(StringResource(R.string.settings_language), color = colors.textPrimary, style = typography.roboto18Bold) },
        text = {
            Column {
                // An empty list leaves the body blank, with only the title and the close button.
                state.langs.forEach { lang ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { onLangClicked(lang) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The radio button's own onClick repeats the row's, so a tap on the circle
                        // acts like a tap on the row.
                        RadioButton(selected = lang.isSelected, onClick = { onLangClicked(lang) })
                        // The label is the string titleRes maps from the choice's Lang.
                        StyledText(StringResource(lang.titleRes), color = colors.textPrimary, style = typography.roboto16Regular)
                    }
                }
            }
        },
        containerColor = colors.surface,
    )
}
