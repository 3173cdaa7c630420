/*
 * Builds a modal bottom sheet showing an image, a column of centered two-line entries picked by
 * launch mode, and a close button. showSheet copies the caller's BottomSheetState into a local
 * state keyed on it and hands that to DefaultBottomSheet. It then draws each RecordItem of the
 * chosen list through showItem. showItem is public and VoiceBottomSheet reuses it, so its spacing
 * and styles shape both sheets. The Dimens and Typography extensions at the end supply the spacing
 * and text styles, read through LocalSpacing and LocalTypography.
 */
package app.recording.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feedback.BottomSheetState
import app.flow.message.StringResource
import app.recording2.RecordItem
import app.recording2.RecordMode
import app.uikit.button.TextButton
import app.ui.sheet.DefaultBottomSheet
import app.uikit.text.StyledText as Text
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.uikit.theme.Dimens
import app.uikit.theme.LocalSpacing
import app.uikit.theme.screenPadding
import app.uikit.theme.Typography
import app.uikit.theme.LocalTypography

/**
 * As an object, its lists are built once and shared by every composition that reads them.
 */
object BottomSheetItems {
    /**
     * Four entries, shown for every launch mode except VOICE, in this order.
     */
    val defaultItems = listOf(
        RecordItem(2131951813, 2131951812),
        RecordItem(2131951817, 2131951816),
        RecordItem(2131951815, 2131951814),
        RecordItem(2131951819, 2131951818)
    )

    /**
     * Three entries for VOICE launches. The last equals defaultItems' last, and the first two
     * reuse the first resource of two defaultItems entries but pair each with a different second
     * one.
     */
    val voiceItems = listOf(
        RecordItem(2131951813, 2131951797),
        RecordItem(2131951815, 2131951798),
        RecordItem(2131951819, 2131951818)
    )

    /**
     * onClose runs only from the bottom button, while onDismiss is handed to DefaultBottomSheet.
     * bottomSheetState is only read here, never written.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun showSheet(
        bottomSheetState: MutableState<BottomSheetState>,
        launchSource: RecordMode,
        onClose: () -> Unit,
        onDismiss: () -> Unit
    ) {
        // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
        // half-expanded stop.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Keyed on the outer value, so each change of bottomSheetState.value builds a fresh local
        // state from it. Anything written to this local state in between never reaches the
        // caller's MutableState.
        val state = remember(bottomSheetState.value) { mutableStateOf(bottomSheetState.value) }

        DefaultBottomSheet(sheetState, state, false, onDismiss) {
            Box {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The full-width Box lets align(Center) center the image across the whole
                    // sheet whatever its own width. Only the 32.dp top gap is fixed; the other
                    // paddings come from the theme.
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

                    // RecordMode.VOICE gets voiceItems; every other mode, including any added
                    // later, gets defaultItems.
                    val items = when (launchSource) {
                        RecordMode.VOICE -> voiceItems
                        else -> defaultItems
                    }
                    // Entries are drawn in list order, each as two Text lines, so the four
                    // defaultItems give eight lines.
                    items.forEach { item ->
                        showItem(item)
                    }

                    // Sits 46.dp below the last entry; its click only calls onClose and changes no
                    // sheet state by itself.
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

    @Composable
    fun showItem(data: RecordItem) {
        // This first line is not full width, so the Column's CenterHorizontally alignment centers
        // it, and it gets only top padding.
        Text(
            text = StringResource(data.icon),
            modifier = Modifier.padding(top = LocalSpacing.current.titleTopPadding),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.titleStyle
        )
        // The body line fills the width inside screenPadding on both sides, so long text wraps and
        // centers within those margins. Weight 300, zero letter spacing and a 24.sp line height
        // override the base body style.
        Text(
            text = StringResource(data.title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalSpacing.current.descriptionTopPadding)
                .padding(horizontal = LocalSpacing.current.screenPadding),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.bodyStyle.copy(
                fontWeight = FontWeight(300),
                letterSpacing = 0.sp,
                lineHeight = 24.sp
            )
        )
    }
}

/** The recording sheets' sizes and styles. */
val Dimens.imageHorizontalPadding: Dp
    get() = largeMargin

val Dimens.imageBottomPadding: Dp
    get() = margin12

val Dimens.titleTopPadding: Dp
    get() = mediumMargin

val Dimens.descriptionTopPadding: Dp
    get() = margin8

/**
 * titleStyle and bodyStyle style the first and second lines of showItem.
 */
val Typography.titleStyle: TextStyle
    get() = roboto18Bold

val Typography.bodyStyle: TextStyle
    get() = roboto16Regular
