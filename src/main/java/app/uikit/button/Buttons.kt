/*
 * Builds the kit's clickable buttons on a box clipped to the theme's corner16 shape. PrimaryButton
 * picks its own fill and content from the enabled and loading flags. SecondaryButton takes a
 * background and content drawn by the caller, and hands that content the pressed state. TextButton
 * and AppButton each put one StyledText inside SecondaryButton and ignore the pressed flag.
 * Colours, sizes and text styles come from the theme locals, so outside a theme provider they fall
 * back to the locals' defaults.
 */
package app.uikit.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.flow.message.ButtonIconModel
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

/**
 * The main button: primary colour, full text. While loading it shows a spinner in place of the
 * text; disabled or loading, it takes no clicks, and disabled it is drawn faded.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: ButtonIconModel,
    onClick: () -> Unit,
    @DrawableRes icon: Int? = null,
    height: Dp = LocalSpacing.current.defaultMainButtonHeight,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    textStyle: TextStyle = LocalTypography.current.roboto16Bold,
) {
    val colors = LocalColors.current
    // One contentColor tints the spinner, the icon and the text, so a disabled button greys all
    // three together.
    val contentColor = if (enabled) colors.textPrimary else colors.textDisabled
    // Modifier order matters here. Clip comes before background, so the fill and the ripple are
    // cut to the rounded shape. Clickable is off while disabled or loading, so a tap during
    // loading reaches nothing.
    Box(
        modifier = modifier
            .height(height)
            .clip(LocalShapes.current.corner16)
            .background(if (enabled) colors.primary else colors.primary.copy(alpha = 0.4f))
            .clickable(enabled = enabled && !isLoading, role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The spinner replaces the whole Row, so while loading the button keeps its height but
        // shows no text or icon. The spinner uses contentColor, so it is faded too if the button
        // is also disabled.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(LocalSpacing.current.defaultProgressSize),
                color = contentColor,
                strokeWidth = 2.dp,
            )
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The margin8 gap is added only together with an icon, so a text-only button stays
                // centred with no leading space.
                if (icon != null) {
                    Icon(painterResource(icon), contentDescription = null, tint = contentColor)
                    Spacer(Modifier.width(LocalSpacing.current.margin8))
                }
                StyledText(text, color = contentColor, style = textStyle)
            }
        }
    }
}

/**
 * A button on the given background whose content the caller draws; the content learns whether
 * the button is pressed.
 */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    onClick: () -> Unit,
    enabled: Boolean = true,
    content: @Composable BoxScope.(Boolean) -> Unit,
) {
    // The source is remembered so the same instance outlives recomposition. It is handed to
    // clickable, which emits the press interactions that collectIsPressedAsState turns into
    // pressed.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    Box(
        modifier = modifier
            .height(LocalSpacing.current.defaultMainButtonHeight)
            .clip(LocalShapes.current.corner16)
            .background(backgroundColor)
            .clickable(interactionSource, ripple(), enabled = enabled, role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // pressed is true from press to release, e.g. the content can change its text colour while
        // a finger is down.
        content(pressed)
    }
}

/** A button that is only its text. */
@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    text: ButtonIconModel,
    onClick: () -> Unit,
) {
    // Uses SecondaryButton's transparent default background and the theme's roboto16Bold.
    SecondaryButton(modifier = modifier, onClick = onClick) {
        StyledText(text, color = LocalColors.current.textPrimary, style = LocalTypography.current.roboto16Bold)
    }
}

/** A button of one text in the given style on the given background (a segment of a bar). */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    text: ButtonIconModel,
    style: TextStyle,
    backgroundColor: Color,
    onClick: () -> Unit,
) {
    // Like TextButton, but the caller picks the text style and the background colour.
    SecondaryButton(modifier = modifier, backgroundColor = backgroundColor, onClick = onClick) {
        StyledText(text, color = LocalColors.current.textPrimary, style = style)
    }
}
