/*
 * Renders a value as a tinted, rounded section under a heading label, and shows nothing when the
 * value equals EmptyText. ValueDisplay and CopyableValue hand their value to LabeledRow, which
 * stacks a label row and a ValueCard. ScrollableValue and SelectableValue build the same kind of
 * section inline and add a scrollable text area with a scrollbar. The shared pieces are
 * sectionPadding and sectionBackground for the outer frame, TintedText for the label, and
 * ActionIcon for the tappable icon, which calls back to the caller's lambda.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.bridera.beltara.R as UiR
import org.bridera.beltara.R.drawable as Assets
import app.ui.scrollbar.ScrollbarConfig
import app.compose.verticalScrollWithScrollbar as scrollWithScrollbar
import app.uikit.theme.AppTheme
import app.uikit.theme.LocalTypography as ColorTokensKey
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalSpacing
import app.flow.message.ButtonIconModel
import app.flow.message.EmptyText
import app.flow.message.StringResource
import app.uikit.text.StyledText

// ---- LabeledRow<T> ----

@Composable
private fun <T: StringResource> LabeledRow(
    modifier: Modifier,
    label: T,
    value: ButtonIconModel,
    showAction: Boolean,
    onClick: (() -> Unit),
) {
    // The top padding here, plus the row's bottom padding, separates the label from the card.
    // Callers pass a modifier that already carries the outer padding and background.
    Column(modifier = modifier.padding(top = LocalSpacing.current.mediumMargin)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalSpacing.current.mediumMargin)
                .padding(bottom = LocalSpacing.current.mediumMargin),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TintedText(
                Modifier.weight(1f),
                label,
            )
            // When showAction is false, onClick is never wired to anything, so ValueDisplay's
            // default empty lambda has no effect.
            if (showAction) {
                ActionIcon(onClick)
            }
        }
        // No modifier is passed, so ValueCard starts from the default Modifier and fills the
        // column width.
        ValueCard(value = value)
    }
}

@Composable
fun ActionIcon(
    onClick: () -> Unit,
) {
    // The interaction source is remembered so the same instance survives recomposition. The ripple
    // is unbounded and uses textPrimary at 20% alpha.
    val iconModifier = Modifier
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = false, color = LocalColors.current.textPrimary.copy(alpha = 0.2f)),
            onClick = onClick
        )

    // A null contentDescription means accessibility services get no label for this icon.
    Icon(
        painter = painterResource(Assets.ic_rt_share),
        contentDescription = null,
        modifier = iconModifier,
        tint = LocalColors.current.textPrimary
    )
}

// Side padding of a value section, with the given top padding.
@Composable
private fun sectionPadding(top: Dp): Modifier =
    Modifier.padding(
        start = LocalSpacing.current.mediumMargin,
        top = top,
        end = LocalSpacing.current.mediumMargin
    )

/**
 * Call this after sectionPadding, because a modifier placed before background insets the drawn
 * accent fill and its corner12 shape.
 */
@Composable
private fun Modifier.sectionBackground(): Modifier =
    background(LocalColors.current.accent.copy(alpha = 0.2f), LocalShapes.current.corner12)

// ---- specialized variants ----

@Composable
fun ScrollableValue(value: ButtonIconModel, onClick: () -> Unit) {
    // Every public variant checks EmptyText this way, so an empty value takes no layout space at
    // all.
    if (value != EmptyText) {
        val scrollState = rememberScrollState()
        // heightIn(max = 146.dp) only caps the height. A one-line value gives a short section, and
        // longer text stops at 146 dp and scrolls inside the Box.
        Column(
            modifier = sectionPadding(AppTheme.dimens.largeMargin)
                .sectionBackground()
                .heightIn(max = 146.dp)
                .padding(top = AppTheme.dimens.mediumMargin)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimens.mediumMargin)
                    .padding(bottom = AppTheme.dimens.mediumMargin),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TintedText(Modifier.weight(1f), StringResource(UiR.string.rt_common_value))
                ActionIcon(onClick)
            }
            // Here the inner padding sits on the Box, so the scrollbar's horizontal and vertical
            // small margins are measured inside that padding.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.textPrimary.copy(alpha = 0.1f), AppTheme.shapes.corner12)
                    .padding(AppTheme.dimens.mediumMargin)
            ) {
                StyledText(
                    text = value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .scrollWithScrollbar(
                            scrollState,
                            scrollbarConfig = ScrollbarConfig(
                                2,
                                AppTheme.colors.textPrimary.copy(alpha = 0.2f),
                                PaddingValues(
                                    horizontal = AppTheme.dimens.smallMargin,
                                    vertical = AppTheme.dimens.smallMargin
                                )
                            )
                        ),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.roboto17Bold.copy(lineHeight = 25.sp)
                )
            }
        }
    }
}

/**
 * onClick defaults to an empty lambda, because LabeledRow gets showAction = false and no icon is
 * drawn.
 */
@Composable
fun ValueDisplay(value: ButtonIconModel, onClick: () -> Unit = {}) {
    if (value != EmptyText) {
        LabeledRow(
            modifier = sectionPadding(LocalSpacing.current.largeMargin).sectionBackground(),
            label = StringResource(UiR.string.rt_common_value_display),
            value = value,
            showAction = false,
            onClick = onClick
        )
    }
}

@Composable
fun SelectableValue(value: ButtonIconModel, onClick: () -> Unit) {
    if (value != EmptyText) {
        val scrollState = rememberScrollState()
        // Unlike ScrollableValue, height(184.dp) is fixed, so the section stays 184 dp tall even
        // for a single line of text.
        Column(
            modifier = sectionPadding(AppTheme.dimens.largeMargin)
                .sectionBackground()
                .height(184.dp)
                .padding(top = AppTheme.dimens.mediumMargin)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimens.mediumMargin)
                    .padding(bottom = AppTheme.dimens.mediumMargin),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TintedText(Modifier.weight(1f), StringResource(UiR.string.rt_common_value_selectable))
                ActionIcon(onClick)
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.textPrimary.copy(alpha = 0.1f), AppTheme.shapes.corner12)
            ) {
                // The padding comes before the scroll modifier in the chain. The grey Box
                // therefore stays edge to edge, while the scrolled text and its scrollbar are
                // inset by mediumMargin.
                StyledText(
                    text = value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AppTheme.dimens.mediumMargin)
                        .scrollWithScrollbar(
                            scrollState,
                            scrollbarConfig = ScrollbarConfig(
                                2,
                                AppTheme.colors.textPrimary.copy(alpha = 0.2f),
                                PaddingValues(vertical = AppTheme.dimens.smallMargin)
                            )
                        )
                        .pointerInput(Unit) {
                            // Each press stops any fling that is still moving scrollState, so a
                            // touch holds the text in place. Keying pointerInput on Unit keeps
                            // this gesture block from restarting on recomposition. That works
                            // because scrollState is remembered and does not change.
                            detectTapGestures(onPress = { scrollState.stopScroll() })
                        },
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.roboto17Bold.copy(lineHeight = 25.sp)
                )
            }
        }
    }
}

/**
 * Same as ValueDisplay, except the share icon is shown and calls onCopyClicked, and the section's
 * top gap is mediumMargin instead of largeMargin.
 */
@Composable
fun CopyableValue(value: ButtonIconModel, onCopyClicked: () -> Unit) {
    if (value != EmptyText) {
        LabeledRow(
            modifier = sectionPadding(LocalSpacing.current.mediumMargin).sectionBackground(),
            label = StringResource(UiR.string.rt_common_value_copyable),
            value = value,
            showAction = true,
            onClick = onCopyClicked
        )
    }
}

/**
 * Uses the roboto16Regular style from ColorTokensKey and sets no colour of its own, leaving that
 * choice to StyledText.
 */
@Composable
private fun TintedText(modifier: Modifier, value: StringResource) {
    StyledText(
        text = value,
        modifier = modifier,
        style = ColorTokensKey.current.roboto16Regular
    )
}

/**
 * The card is textPrimary at 10% alpha, drawn inside the section's 20% accent background, so the
 * value area stands out from the label.
 */
@Composable
private fun ValueCard(modifier: Modifier = Modifier, value: ButtonIconModel) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalColors.current.textPrimary.copy(alpha = 0.1f), LocalShapes.current.corner12)
    ) {
        // The 25 sp line height matches the two scrollable variants, so a value's lines are spaced
        // the same in all four sections.
        StyledText(
            text = value,
            modifier = Modifier.padding(LocalSpacing.current.mediumMargin),
            color = LocalColors.current.textPrimary,
            style = ColorTokensKey.current.roboto17Bold.copy(lineHeight = 25.sp)
        )
    }
}
