/*
 * Builds the body of a bottom sheet as a ColumnScope lambda and picks one of six fixed layouts
 * from the integer passed at construction. Each layout stacks an image, a title, in two cases a
 * centered body text, and then a full-width primary button and secondary button. In every branch
 * the primary button calls onDismiss and the secondary button calls onConfirm. The class stores
 * only the two callbacks and the variant and keeps no state of its own. Layouts differ in drawable
 * and text ids, spacing, image scaling, the secondary button's background and the content
 * composable the secondary button draws.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.flow.message.StringResource
import app.ui.alert.AlertSecondaryButtonContent
import app.ui.confirmation.ConfirmationSecondaryButtonContent
import app.ui.notice.NoticeSecondaryButtonContent
import app.ui.prompt.PromptSecondaryButtonContent
import app.ui.warning.WarningSecondaryButtonContent
import app.uikit.button.PrimaryButton
import app.uikit.text.Text
import app.uikit.textbutton.SecondaryButton
import app.uikit.theme.AppTheme
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

/**
 * Content of a default bottom sheet; [variant] selects which layout is drawn.
 */
class DefaultBottomSheetContent(
    val onDismiss: () -> Unit,
    val onConfirm: () -> Unit,
    val variant: Int,
) {
    /**
     * This lambda is built once per instance. Because variant is a val, every composition takes
     * the same branch, so showing another layout means creating a new DefaultBottomSheetContent.
     * The caller must invoke it inside a Column or another ColumnScope.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        when (variant) {
            // Variants 0 and 3 share one layout and read spacing and typography through AppTheme,
            // while the other branches read LocalSpacing and LocalTypography directly.
            0 -> {
                // The full-width Box gives align(Alignment.Center) a parent to center within, so
                // the image is centered whatever horizontal alignment the enclosing column uses.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // A null contentDescription, used in every branch, marks the image as
                    // decorative for accessibility services. The two padding calls add up to
                    // horizontal spacing on both sides, 32.dp above and spacing.large below.
                    Image(
                        painter = painterResource(2131231060),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = AppTheme.spacing.horizontal)
                            .padding(top = 32.dp, bottom = AppTheme.spacing.large)
                            .align(Alignment.Center),
                    )
                }
                // Only the body text below sets TextAlign.Center, and this title leaves its
                // alignment to the app Text default.
                Text(
                    text = StringResource(2131951698),
                    modifier = Modifier
                        .padding(horizontal = AppTheme.spacing.horizontal)
                        .padding(top = 36.dp),
                    style = AppTheme.typography.title,
                )
                Text(
                    text = StringResource(2131951695),
                    modifier = Modifier
                        .padding(horizontal = AppTheme.spacing.horizontal)
                        .padding(top = 12.dp),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body,
                )
                // onDismiss is wrapped in a lambda here but onConfirm is passed directly below,
                // and either way each click calls the constructor callback once.
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppTheme.spacing.medium),
                    text = StringResource(2131951697),
                    onClick = { onDismiss() },
                )
                // With a transparent background, SecondaryButtonContent alone defines this
                // button's look, and spacing.medium below it closes the layout.
                SecondaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppTheme.spacing.small, bottom = AppTheme.spacing.medium),
                    backgroundColor = Color.Transparent,
                    onClick = onConfirm,
                    content = SecondaryButtonContent,
                )
            }

            // Variant 1 has no body text and no centering Box, and the image is scaled with
            // ContentScale.Crop, so it fills its padded bounds and may be cut off.
            1 -> {
                Image(
                    painter = painterResource(2131231060),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = LocalSpacing.current.horizontal)
                        .padding(top = 32.dp),
                    contentScale = ContentScale.Crop,
                )
                // The title sits extraLarge spacing below the image, not the fixed 36.dp that
                // variants 0 and 3 use.
                Text(
                    text = StringResource(2131952016),
                    modifier = Modifier
                        .padding(horizontal = LocalSpacing.current.horizontal)
                        .padding(top = LocalSpacing.current.extraLarge),
                    style = LocalTypography.current.title,
                )
                // A fixed 32.dp gap separates the title from this button, where variants 0 and 3
                // use spacing.medium.
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
                    text = StringResource(2131951752),
                    onClick = { onDismiss() },
                )
                // This is the only branch with a tinted secondary button: the theme primary color
                // at alpha 0.2f, that is 20% opacity, instead of Color.Transparent.
                SecondaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = LocalSpacing.current.small, bottom = 32.dp),
                    backgroundColor = LocalColors.current.primary.copy(alpha = 0.2f),
                    onClick = onConfirm,
                    content = PromptSecondaryButtonContent,
                )
            }

            // Variant 2 centers its title, has no body text, and draws the image with no
            // horizontal padding and no explicit content scale.
            2 -> {
                Image(
                    painter = painterResource(2131231119),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 32.dp, bottom = 12.dp),
                )
                Text(
                    text = StringResource(2131952261),
                    modifier = Modifier.padding(horizontal = LocalSpacing.current.horizontal),
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.title,
                )
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
                    text = StringResource(2131952265),
                    onClick = { onDismiss() },
                )
                // Vertical padding puts LocalSpacing.current.small both above and below the
                // button, instead of the separate top and bottom values the other branches use.
                SecondaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = LocalSpacing.current.small),
                    backgroundColor = Color.Transparent,
                    onClick = onConfirm,
                    content = ConfirmationSecondaryButtonContent,
                )
            }

            // Variant 3 uses the same structure and drawable as variant 0 and differs only in its
            // three string ids and NoticeSecondaryButtonContent.
            3 -> {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Image(
                        painter = painterResource(2131231060),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = AppTheme.spacing.horizontal)
                            .padding(top = 32.dp, bottom = AppTheme.spacing.large)
                            .align(Alignment.Center),
                    )
                }
                Text(
                    text = StringResource(2131951702),
                    modifier = Modifier
                        .padding(horizontal = AppTheme.spacing.horizontal)
                        .padding(top = 36.dp),
                    style = AppTheme.typography.title,
                )
                Text(
                    text = StringResource(2131951699),
                    modifier = Modifier
                        .padding(horizontal = AppTheme.spacing.horizontal)
                        .padding(top = 12.dp),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body,
                )
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppTheme.spacing.medium),
                    text = StringResource(2131951701),
                    onClick = { onDismiss() },
                )
                SecondaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppTheme.spacing.small, bottom = AppTheme.spacing.medium),
                    backgroundColor = Color.Transparent,
                    onClick = onConfirm,
                    content = NoticeSecondaryButtonContent,
                )
            }

            // Variant 4 and the else branch share one layout and drawable, and they differ only in
            // string ids and secondary content.
            4 -> {
                Image(
                    painter = painterResource(2131231140),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = LocalSpacing.current.horizontal)
                        .padding(top = 32.dp),
                    contentScale = ContentScale.Crop,
                )
                // The top padding reuses the horizontal spacing value as a vertical gap, as the
                // else branch also does.
                Text(
                    text = StringResource(2131952372),
                    modifier = Modifier
                        .padding(horizontal = LocalSpacing.current.horizontal)
                        .padding(top = LocalSpacing.current.horizontal),
                    style = LocalTypography.current.title,
                )
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 36.dp),
                    text = StringResource(2131952371),
                    onClick = { onDismiss() },
                )
                SecondaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = LocalSpacing.current.small, bottom = 32.dp),
                    backgroundColor = Color.Transparent,
                    onClick = onConfirm,
                    content = WarningSecondaryButtonContent,
                )
            }

            else -> {
                // Any variant outside 0..4, negatives included, falls through to this layout, so
                // an unexpected value still renders a complete sheet.
                Image(
                    painter = painterResource(2131231140),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = LocalSpacing.current.horizontal)
                        .padding(top = 32.dp),
                    contentScale = ContentScale.Crop,
                )
                Text(
                    text = StringResource(2131951780),
                    modifier = Modifier
                        .padding(horizontal = LocalSpacing.current.horizontal)
                        .padding(top = LocalSpacing.current.horizontal),
                    style = LocalTypography.current.title,
                )
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 36.dp),
                    text = StringResource(2131951779),
                    onClick = { onDismiss() },
                )
                SecondaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = LocalSpacing.current.small, bottom = 32.dp),
                    backgroundColor = Color.Transparent,
                    onClick = onConfirm,
                    content = AlertSecondaryButtonContent,
                )
            }
        }
    }
}
