/*
 * Renders one list row for a singer item: a status tile, a title that can turn into a single-line
 * text field, an info line and optional edit and delete icons. The caller owns the item. The row
 * only keeps an editing flag, the text field value and focus and keyboard handles, and reports
 * every tap or keystroke back through onAction with the item and a SingerItemAction. Two effects
 * keyed on the title and on isEditable keep the field's text and selection in step with what the
 * caller sends back.
 */
package accountstate

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.audiorecord.work.SingerItemAction
import app.audiorecord.work.SingerItemUi
import app.audiorecord.work.SingerStatus
import app.uikit.theme.LocalAppColors
import app.uikit.theme.appColors
import app.uikit.theme.appShapes
import app.uikit.theme.appSpacing
import app.uikit.theme.appTypography
import kotlinx.coroutines.launch
import org.bridera.beltara.R
import app.audiorecord.work.isEditable
import app.uikit.theme.*
import app.uikit.text.resolve

/**
 * Local state is created with remember, so it survives recomposition. Item data is read fresh from
 * the caller on each call.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ItemView(item: SingerItemUi, index: Int, onAction: (SingerItemUi, SingerItemAction) -> Unit) {
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Starts false. Only the folder icon click sets it to true, and while true the title is drawn
    // as an editable field instead of plain text.
    var editing by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // The initial value comes from item.title only on first composition, because remember ignores
    // later titles.
    var editName by remember { mutableStateOf(TextFieldValue(item.title)) }

    // Keep the edited text in sync with the item's title
    LaunchedEffect(item.title) {
        // Comparing text first keeps the cursor when the new title is just the echo of this
        // field's own Rename. For example, typing "ab" sends Rename("ab"), the caller sets the
        // title to "ab", the texts match and the selection stays.
        if (editName.text != item.title) editName = TextFieldValue(item.title)
    }
    // Runs when isEditable changes. On becoming true it selects the whole text, so "Song" gets
    // TextRange(0, 4) and the first keystroke replaces it, and it asks for the row to be scrolled
    // into view.
    LaunchedEffect(item.isEditable) {
        if (item.isEditable) {
            editName = editName.copy(selection = TextRange(0, editName.text.length))
            // bringIntoView suspends, so it runs in the composition's remembered scope rather than
            // blocking the effect.
            scope.launch { bringIntoViewRequester.bringIntoView() }
        }
    }

    // Selected rows get a primary-coloured outline. Other rows still draw the 1 dp stroke, only
    // transparent.
    val borderColor = if (item.isSelected) LocalAppColors.current.primary else Color.Transparent

    // Clipping before background and clickable keeps the fill and the click ripple inside the
    // large shape. The border uses 16 percent rounded corners, and padding comes last so it sits
    // inside the clickable area that reports Select.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clip(appShapes.large)
            .background(appColors.surface, RectangleShape)
            .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(16))
            .clickable { onAction(item, SingerItemAction.Select) }
            .padding(appSpacing.large)
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(66.dp)
                .background(appColors.surfaceVariant, appShapes.medium)
        ) {
            // NEW shows a drawable whose click sends Process. PROCESSED shows one that sends Play.
            // IN_PROGRESS shows a spinner with no action, and any other status leaves the tile
            // empty.
            when (item.status) {
                SingerStatus.NEW -> {
                    Image(
                        painter = painterResource(id = 2131231087),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(vertical = appSpacing.tiny)
                            .clickable { onAction(item, SingerItemAction.Process) }
                    )
                }
                SingerStatus.PROCESSED -> {
                    Image(
                        painter = painterResource(id = 2131231088),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(vertical = appSpacing.tiny)
                            .clickable { onAction(item, SingerItemAction.Play) }
                    )
                }
                SingerStatus.IN_PROGRESS -> {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp))
                }
                else -> Unit
            }
        }
        // weight(1f) gives the text column all the width left between the 66 dp tile and the
        // icons.
        Column(modifier = Modifier.weight(1f).padding(start = appSpacing.extraSmall)) {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                if (editing) {
                    // Each change stores the value locally and reports Rename with the full text.
                    // Enabled follows item.isEditable, so the field can be visible yet reject
                    // input until the caller allows editing.
                    BasicTextField(
                        value = editName,
                        onValueChange = {
                            editName = it
                            onAction(item, SingerItemAction.Rename(it.text))
                        },
                        modifier = Modifier
                            .weight(1f)
                            .focusRequester(focusRequester)
                            .onFocusChanged {
                                // Shows the soft keyboard as soon as the field gains focus. The
                                // Done action clears focus and hides it again.
                                if (it.isFocused) {
                                    keyboardController?.show()
                                }
                            },
                        enabled = item.isEditable,
                        textStyle = appTypography.bodyLarge.copy(color = appColors.onSurface),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = {
                            focusManager.clearFocus()
                            keyboardController?.hide()
                        }),
                        singleLine = true,
                        cursorBrush = SolidColor(appColors.primary)
                    )
                } else {
                    // Outside editing, the title is forced onto one line and cut with an ellipsis.
                    Text(
                        text = item.title,
                        modifier = Modifier.weight(1f),
                        color = appColors.onSurface,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = appTypography.bodyLarge.copy(color = appColors.onSurface)
                    )
                }
            }
            // Processed items show a fixed string resource in place of their info text. Other
            // statuses resolve item.info, and the line is drawn at half alpha.
            Text(
                text = if (item.status == SingerStatus.PROCESSED) stringResource(id = 2131952368) else item.info.resolve().text,
                color = appColors.onSurface.copy(alpha = 0.5f),
                modifier = Modifier.padding(top = appSpacing.small),
                maxLines = 1,
                style = appTypography.bodySmall.copy(lineHeight = 24.sp)
            )
        }
        // Both the edit and delete icons show while the row's name is not edited.
        if (item.actionBtnVisible) {
            // Switches this row to editing locally and reports EditName, so the caller can mark
            // the item editable, which in turn runs the selection effect above.
            Image(
                painter = painterResource(id = R.drawable.ic_folder),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = appSpacing.large, vertical = appSpacing.tiny)
                    .padding(appSpacing.medium)
                    .clickable {
                        editing = true
                        onAction(item, SingerItemAction.EditName)
                    }
            )
            // Only reports Delete. Removing the row is up to the caller.
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = appSpacing.tiny)
                    .padding(start = appSpacing.medium, end = appSpacing.large)
                    .clickable { onAction(item, SingerItemAction.Delete) }
            )
        }
    }
}
