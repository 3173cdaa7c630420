/*
 * Builds the Compose UI for a recording sheet: a screen with a recognition block anchored to the
 * bottom and a toast icon anchored to the top, a three-step list of source options, a collapsible
 * pager of recordings, a banner and a waveform seek strip. State arrives as MutableState holders
 * that the composables here read without writing, so they recompose whenever the owner writes a
 * new value. User actions leave through lambdas such as onRecordingCardClick and
 * onPlayRecordingCard. OptionRow draws a StepBadge and, for step 1, an InfoTooltip, while
 * SourceOptions picks some row strings from the ordinal of an InputType.
 */
package app.recording.sheet

import android.support.v4.media.session.a_2
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.launch
import app.R
import app.compose.EmptyText
import app.flow.message.StringResource
import app.compose.plainText
import app.compose.text.Text
import app.recording2.BlockButtonsState
import app.recording2.ExpandedState
import app.recording2.InputType
import app.recording.model.ToastState
import app.recording2.VisibleState
import app.recording2.WaveformActionState
import app.recording.visualizer.WaveformBars
import app.recording2.WaveformData
import app.uikit.theme.AppTheme
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

/**
 * Fills the given modifier with a ConstraintLayout. RecognitionBlock receives every action
 * callback and the waveform state, and ToggleIcon receives the error toast state.
 */
@Composable
fun ScreenContent(
    state: BlockButtonsState,
    waveformDataState: MutableState<WaveformData?>,
    errorToastState: MutableState<ToastState>,
    modifier: Modifier,
    onSave: () -> Unit,
    onTimer: () -> Unit,
    onRecord: () -> Unit,
    onStop: () -> Unit,
    onCancel: () -> Unit,
) {
    ConstraintLayout(
        modifier = modifier.fillMaxSize(),
    ) {
        // Each reference gets only a vertical link: the block to the parent's bottom and the toast
        // icon to the parent's top. ToggleIcon is declared second, so it draws over the block
        // wherever the two overlap.
        val (blockRef, toastRef) = createRefs()
        RecognitionBlock(
            state = state,
            onSave = onSave,
            onTimer = onTimer,
            onStop = onStop,
            onRecord = onRecord,
            onCancel = onCancel,
            waveformDataState = waveformDataState,
            modifier = Modifier.constrainAs(blockRef) {
                bottom.linkTo(parent.bottom)
            },
        )
        ToggleIcon(
            modifier = Modifier.constrainAs(toastRef) {
                top.linkTo(parent.top)
            },
            state = errorToastState,
        )
    }
}

/**
 * Shows three numbered option rows. The strings of rows 1 and 3 depend on launchSource, and only
 * row 1 receives onClick.
 */
@Composable
fun SourceOptions(
    modifier: Modifier,
    launchSource: InputType,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = LocalSpacing.current.medium),
    ) {
        // For step 1, OptionRow draws InfoTooltip in place of this title, and InfoTooltip loads
        // the same string resource itself.
        OptionRow(
            step = 1,
            iconBackgroundColor = Color(0xFF246BFD),
            title = StringResource(R.string.hz_loudness_warning_close_title),
            subtitle = StringResource(
                when (launchSource.ordinal) {
                    0 -> R.string.hz_loudness_warning_dialog_title
                    1 -> R.string.hz_check_audio_file_title
                    else -> throw NoWhenBranchMatchedException()
                },
            ),
            onClick = onClick,
        )
        // No onClick is passed, so the default of null applies, as it does for row 3.
        OptionRow(
            step = 2,
            iconBackgroundColor = Color(0xFF21FFB2),
            title = StringResource(R.string.hz_bgmusiclibrary_title),
            subtitle = StringResource(R.string.hz_check_audio_file_ever_retry),
        )
        OptionRow(
            step = 3,
            iconBackgroundColor = Color(0xFF6929C4),
            title = StringResource(
                when (launchSource.ordinal) {
                    0 -> R.string.hz_loudness_warning_dialog_yes
                    1 -> R.string.hz_latest_audio_err_msg_file
                    else -> throw NoWhenBranchMatchedException()
                },
            ),
            subtitle = StringResource(R.string.hz_message_title_copywriting),
        )
    }
}

/**
 * Draws a card with a header row that reports clicks through onWaveformInfoClick. When the state
 * is ExpandedState, it adds a pager of recording pages and a footer with the title and
 * previous/next arrows. The arrows only report the requested index; the pager scrolls when the
 * state later delivers a new selectedIndex.
 */
@Composable
fun RecordingSheetContent(
    state: MutableState<WaveformActionState>,
    modifier: Modifier,
    onWaveformInfoClick: () -> Unit,
    onRecordingCardClick: (Int) -> Unit,
    onPlayRecordingCard: (item: Int) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Reads the state once so that the when branch, the height and the footer all use the same
    // value, and so smart casts to ExpandedState work on a local value.
    val currentItem = state.value
    Column(
        modifier = modifier.background(AppTheme.colors.surface, AppTheme.shapes.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier
                .height(if (currentItem is ExpandedState) 306.dp else 52.dp)
                .background(AppTheme.colors.surfaceVariant, AppTheme.shapes.medium)
                .border(BorderStroke(1.dp, AppTheme.colors.onSurfaceVariant), RoundedCornerShape(16.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.dimens.medium)
                    .clickable { onWaveformInfoClick() }
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = StringResource(2131951809),
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.labelLarge,
                )
                Image(
                    painter = painterResource(2131231013),
                    contentDescription = null,
                    modifier = Modifier
                        .size(18.dp)
                        .rotate(if (state.value is WaveformActionState.Idle) 90f else 270f),
                )
            }

            when (currentItem) {
                WaveformActionState.Idle -> Unit
                is ExpandedState -> {
                    // The page count is given as a lambda over items.size, so the pager follows
                    // changes in list length.
                    val pagerState = rememberPagerState { currentItem.items.size }
                    // This value is remembered only while the Expanded branch stays in
                    // composition. Leaving that branch drops it, so the first selection after each
                    // expansion jumps again.
                    val isFirstSelection = remember { mutableStateOf(true) }
                    // Jumps to the first selection directly, animates to later ones
                    LaunchedEffect(currentItem.selectedIndex) {
                        // The effect restarts on every change of selectedIndex. For example,
                        // expanding with index 3 calls scrollToPage(3) at once, and a later change
                        // to 4 animates.
                        if (isFirstSelection.value) {
                            isFirstSelection.value = false
                            pagerState.scrollToPage(currentItem.selectedIndex)
                        } else {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(currentItem.selectedIndex)
                            }
                        }
                    }
                    LaunchedEffect(pagerState) {
                        // snapshotFlow emits the current page once at start and again on every
                        // change, so onPlayRecordingCard fires for the initial page, for swipes
                        // and for the scrolls started above. The effect is keyed on pagerState, so
                        // collection keeps running across recompositions.
                        snapshotFlow { pagerState.currentPage }.collect { onPlayRecordingCard(it) }
                    }
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .padding(horizontal = AppTheme.dimens.medium)
                            .padding(top = AppTheme.dimens.medium, bottom = 12.dp),
                        beyondViewportPageCount = 1,
                    ) { page ->
                        RecordingPage(item = currentItem.items[page])
                    }
                }
            }
        }
        // The footer exists only in the expanded state and sits outside the fixed-height inner
        // card.
        if (currentItem is ExpandedState) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.dimens.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = StringResource(2131952310),
                    color = AppTheme.colors.onSurface,
                    style = AppTheme.typography.bodyMedium.copy(lineHeight = 24.sp),
                )
                Text(
                    text = currentItem.title,
                    modifier = Modifier.padding(start = 4.dp),
                    color = AppTheme.colors.onSurface.copy(alpha = 0.8f),
                    style = AppTheme.typography.bodySmall.copy(lineHeight = 24.sp),
                )
                Spacer(modifier = Modifier.weight(1f))
                // Captured for the alpha values, while the click lambdas read
                // currentItem.selectedIndex when a click happens; both values come from the same
                // state snapshot.
                val selectedIndex = currentItem.selectedIndex
                Image(
                    painter = painterResource(2131231013),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            // The previous arrow ignores clicks at index 0 and is dimmed to 0.3
                            // alpha there. For example, from index 2 it requests index 1.
                            if (currentItem.selectedIndex > 0) {
                                onRecordingCardClick(currentItem.selectedIndex - 1)
                            }
                        }
                        .alpha(if (selectedIndex == 0) 0.3f else 1f),
                    colorFilter = ColorFilter.tint(AppTheme.colors.onSurfaceVariant),
                )
                Spacer(modifier = Modifier.width(28.dp))
                Image(
                    painter = painterResource(2131231013),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            // The next arrow is bounded by the last index. With 5 items, index 4
                            // is dimmed and ignores clicks, while index 3 requests index 4.
                            if (currentItem.selectedIndex < currentItem.items.size - 1) {
                                onRecordingCardClick(currentItem.selectedIndex + 1)
                            }
                        }
                        .alpha(if (selectedIndex == currentItem.items.size - 1) 0.3f else 1f)
                        .rotate(180f)
                        .padding(end = 6.dp),
                    colorFilter = ColorFilter.tint(AppTheme.colors.onSurfaceVariant),
                )
            }
        }
    }
}

/**
 * Shows an image above centered explanatory text. The caller's modifier goes to the inner Column,
 * not the outer Box.
 */
@Composable
fun Banner(modifier: Modifier) {
    Box {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(2131231041),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = LocalSpacing.current.small),
            )
            Text(
                text = StringResource(2131951800),
                modifier = Modifier
                    .padding(top = LocalSpacing.current.large)
                    .padding(horizontal = LocalSpacing.current.small),
                color = LocalColors.current.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.bodyLarge,
            )
        }
    }
}

@Composable
fun WaveformView(
    state: MutableState<WaveformData?>,
    modifier: Modifier,
    onPlay: (Int, Float) -> Unit,
) {
    // Emits nothing while no waveform data is present, so the view then takes up no space.
    val currentAudio = state.value ?: return
    Box(
        modifier = modifier.height(100.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // A gradient from transparent to the background colour sits behind the bars. The
        // background comes after the 37dp bottom padding, so only the upper 49dp of the 86dp box
        // is painted.
        Box(
            modifier = Modifier
                .height(86.dp)
                .fillMaxWidth()
                .padding(bottom = 37.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            LocalColors.current.background.copy(alpha = 0f),
                            LocalColors.current.background,
                        ),
                    ),
                ),
        )
        // Drawn after the gradient box, so the bars appear on top of it. Seek events from the bars
        // go straight to onPlay.
        WaveformBars(
            data = currentAudio,
            color = LocalColors.current.background,
            onSeek = onPlay,
        )
    }
}

/**
 * Treats any state that is not VisibleState as hidden. In that case EmptyText replaces the
 * message, so a non-null text is always passed along with the visibility flag.
 */
@Composable
fun ToggleIcon(modifier: Modifier, state: MutableState<ToastState>) {
    val currentState = state.value
    val visible = currentState is VisibleState
    a_2.b(
        modifier.padding(horizontal = LocalSpacing.current.extraSmall),
        visible,
        2131231133,
        message = (currentState as? VisibleState)?.text ?: EmptyText,
    )
}

/**
 * Shows one option as a row of a numbered badge and a column with the heading and subtitle. Step 1
 * swaps the plain title for an InfoTooltip that carries onClick, and other steps ignore onClick.
 */
@Composable
fun OptionRow(
    step: Int,
    iconBackgroundColor: Color,
    title: StringResource,
    subtitle: StringResource,
    onClick: (() -> Unit)? = null,
) {
    // The top padding comes before the background, so the 12dp gap between rows stays unpainted.
    // The padding after the background spaces the content inside the tinted shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .background(LocalColors.current.surfaceVariant, LocalShapes.current.medium)
            .padding(horizontal = 16.dp, vertical = 12.5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StepBadge(step, iconBackgroundColor)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 18.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (step == 1) {
                    InfoTooltip(onClick)
                } else {
                    // With weight 1 and fill set to false, a long title can shrink to the space
                    // left in the row without stretching when it is short.
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f, fill = false),
                        textAlign = TextAlign.Start,
                        style = LocalTypography.current.labelLarge,
                    )
                }
            }
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = LocalSpacing.current.textSpacing),
                color = LocalColors.current.onSurfaceSecondary.copy(alpha = 0.5f),
                textAlign = TextAlign.Start,
                style = LocalTypography.current.bodyMedium,
            )
        }
    }
}

/**
 * Draws the step number centered in a 24dp circle, filled with the colour at 20% alpha and
 * outlined at full colour.
 */
@Composable
fun StepBadge(step: Int, color: Color) {
    Box(
        modifier = Modifier
            .size(24.dp)
            .background(color.copy(alpha = 0.2f), LocalShapes.current.circle)
            .border(1.dp, color, LocalShapes.current.circle),
    ) {
        Text(
            text = plainText(step.toString()),
            modifier = Modifier.align(Alignment.Center),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.titleSmall,
        )
    }
}

@Composable
fun InfoTooltip(onClick: (() -> Unit)?) {
    // The "infoIcon" key must match the key in the inlineContent map below, or the placeholder
    // stays empty and no icon is drawn.
    val text = buildAnnotatedString {
        append(stringResource(R.string.hz_loudness_warning_close_title))
        appendInlineContent("infoIcon")
    }
    val inlineContent = mapOf(
        "infoIcon" to InlineTextContent(
            Placeholder(24.sp, 24.sp, PlaceholderVerticalAlign.Center),
        ) {
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = null,
                modifier = Modifier.clickable(enabled = onClick != null) { onClick?.invoke() },
            )
        },
    )
    Text(
        text = text,
        color = LocalColors.current.onSurfaceSecondary,
        inlineContent = inlineContent,
        style = LocalTypography.current.labelLarge,
    )
}
