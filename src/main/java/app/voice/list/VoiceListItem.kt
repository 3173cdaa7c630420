/*
 * Draws one row of the voice list and reports each tap as a PlayIndexJob paired with the row's
 * RecordId through onAction. The row changes nothing itself: its selection, play status, name and
 * edit mode all come from AudioRecordItemUi, so a tap only shows its effect once the caller sends
 * a new item. The row holds a choice button, a play control, the name with its details, and the
 * edit and delete buttons.
 */
package app.voice.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import app.audiorecord.ui.AudioRecordItemUi
import app.audiorecord.ui.ItemStatus
import app.flow.message.TextFactory
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import app.voice.jobs.Delete
import app.voice.jobs.Edit
import app.voice.jobs.NameChanged
import app.voice.jobs.Play
import app.voice.jobs.PlayIndexJob
import app.voice.jobs.Select
import org.bridera.beltara.models.audiorecord.RecordId

/**
 * One voice of the voice list: the choice, play or stop (a spinner while the voice is still
 * processed or loads), its name (a text field while it is edited) with its details, and the edit
 * and delete buttons while no name is edited here.
 */
@Composable
fun VoiceListItem(item: AudioRecordItemUi, onAction: (RecordId, PlayIndexJob) -> Unit) {
    // Read once, so every part of the row takes its colours from the same theme palette.
    val colors = LocalColors.current
    // The click sits on the whole padded row, so a tap anywhere that no inner button takes sends
    // Select for this voice.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.surface, LocalShapes.current.corner16)
            .clickable { onAction(item.id, Select) }
            .padding(LocalSpacing.current.margin8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The radio button sends the same Select as the row, so both lead to the same handling; it
        // shows the choice but does not store it.
        RadioButton(
            selected = item.isSelected,
            onClick = { onAction(item.id, Select) },
            colors = RadioButtonDefaults.colors(selectedColor = colors.primary, unselectedColor = colors.outline),
        )
        // PROCESSED and PREPARED both put up a spinner with no click handler, so Play cannot be
        // sent for that voice until its status moves on.
        when (item.status) {
            ItemStatus.PROCESSED, ItemStatus.PREPARED ->
                CircularProgressIndicator(Modifier.padding(12.dp).size(24.dp), color = colors.primary, strokeWidth = 2.dp)
            else -> IconButton(onClick = { onAction(item.id, Play) }) {
                // The icon depends on status alone: PLAYING shows Pause and every other status
                // shows PlayArrow, while the click always sends Play and leaves the caller to
                // decide whether to start or stop.
                Icon(if (item.status == ItemStatus.PLAYING) Icons.Filled.Pause else Icons.Filled.PlayArrow, null, tint = colors.icon)
            }
        }
        // Weight 1f gives the text column all the width left over, which pushes the edit and
        // delete buttons to the row's right edge.
        Column(modifier = Modifier.weight(1f)) {
            // The field shows item.title, and each keystroke sends NameChanged with the whole new
            // text. The typed text only appears once the caller sends back an item whose title has
            // changed.
            if (item.editNameEnabled) {
                BasicTextField(
                    value = item.title,
                    onValueChange = { onAction(item.id, NameChanged(it)) },
                    singleLine = true,
                    textStyle = LocalTypography.current.roboto16Bold.copy(color = colors.textPrimary),
                    cursorBrush = SolidColor(colors.primary),
                )
            } else {
                // While no name is edited, the title is plain text cut to one line.
                StyledText(TextFactory.fromString(item.title), color = colors.textPrimary, maxLines = 1, style = LocalTypography.current.roboto16Bold)
            }
            StyledText(item.info, color = colors.textSecondary, style = LocalTypography.current.roboto14Regular)
        }
        // PROCESSED hides both buttons, but PREPARED keeps them, so a voice that is loading can
        // still be renamed or deleted.
        if (item.actionBtnVisible && item.status != ItemStatus.PROCESSED) {
            // Edit carries the current title, which gives the rename a starting value.
            IconButton(onClick = { onAction(item.id, Edit(item.title)) }) { Icon(Icons.Filled.Edit, null, tint = colors.icon) }
            IconButton(onClick = { onAction(item.id, Delete) }) { Icon(Icons.Filled.Delete, null, tint = colors.icon) }
        }
    }
}
