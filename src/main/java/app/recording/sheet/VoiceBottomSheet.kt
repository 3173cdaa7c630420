/*
 * Builds a second modal bottom sheet, driven by a NonSuitableFileBottomSheetUi instead of a bare
 * BottomSheetState, with the same image and close button as BottomSheetItems. It shows one fixed
 * lead entry, then a 24.dp gap, then one of its own three-entry lists chosen by launch mode. Every
 * entry is drawn through BottomSheetItems.showItem, so spacing and styles match that sheet. Only
 * the bottomSheetStateUi field of the passed state is read.
 */
package app.recording.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.flow.message.StringResource
import app.recording2.RecordItem
import app.recording2.RecordMode
import app.uikit.button.TextButton
import app.ui.sheet.DefaultBottomSheet
import app.uikit.theme.LocalSpacing
import app.uikit.theme.screenPadding

/**
 * Its two lists share their names with those in BottomSheetItems but hold different entries, so
 * references must name the object.
 */
object VoiceBottomSheet {
    /**
     * Its three entries equal the first three of BottomSheetItems.defaultItems.
     */
    val defaultItems = listOf(
        RecordItem(2131951813, 2131951812),
        RecordItem(2131951817, 2131951816),
        RecordItem(2131951815, 2131951814)
    )

    /**
     * Holds BottomSheetItems.voiceItems' first two entries with the middle defaultItems entry
     * placed between them.
     */
    val voiceItems = listOf(
        RecordItem(2131951813, 2131951797),
        RecordItem(2131951817, 2131951816),
        RecordItem(2131951815, 2131951798)
    )

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun showVoiceSheet(
        bottomSheetState: MutableState<NonSuitableFileBottomSheetUi>,
        launchSource: RecordMode,
        onClose: () -> Unit,
        onDismiss: () -> Unit
    ) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Keyed on bottomSheetStateUi alone, so a new recordSource with an equal sheet state keeps
        // the current local state. Only a changed sheet state rebuilds it.
        val state = remember(bottomSheetState.value.bottomSheetStateUi) {
            mutableStateOf(bottomSheetState.value.bottomSheetStateUi)
        }

        DefaultBottomSheet(sheetState, state, false, onDismiss) {
            Box {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        Image(
                            painter = painterResource(2131231060),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(horizontal = LocalSpacing.current.imageHorizontalPadding)
                                .padding(top = 32.dp, bottom = LocalSpacing.current.imageBottomPadding)
                                .align(Alignment.Center)
                        )
                    }

                    // This lead entry is drawn apart from the mode-chosen list, so it appears for
                    // every launch mode.
                    BottomSheetItems.showItem(RecordItem(2131951821, 2131951820))
                    Spacer(modifier = Modifier.height(24.dp))

                    // Here VOICE gets defaultItems and every other mode, including any added
                    // later, gets voiceItems.
                    val items = when (launchSource) {
                        RecordMode.VOICE -> defaultItems
                        else -> voiceItems
                    }
                    items.forEach { item ->
                        BottomSheetItems.showItem(item)
                    }

                    // Same 46.dp gap and close behaviour as in BottomSheetItems: the click only
                    // calls onClose.
                    TextButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 46.dp, bottom = LocalSpacing.current.screenPadding),
                        text = StringResource(2131951752),
                        onClick = { onClose() }
                    )
                }
            }
        }
    }
}
