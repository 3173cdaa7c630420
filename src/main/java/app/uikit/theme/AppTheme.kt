/*
 * Installs the app's design tokens into composition locals for everything composed inside
 * `content`. Each parameter defaults to whatever the enclosing composition already provides, so
 * nested calls inherit the outer theme and override only what they pass. Colors and box
 * backgrounds are each copied once into a remembered instance. On every recomposition that
 * instance's fields are overwritten with the latest values, so the same object stays provided
 * throughout. Ripple and text-selection colors are derived from the remembered colors'
 * textPrimary. The content is finally wrapped in a default text style.
 */
package app.uikit.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember

/**
 * The AppTheme overview above covers this function.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTheme(
    colors: Colors = getAppColors(),
    boxBackgroundState: BoxBackgroundState = LocalBoxBackgroundState.current,
    shapes: Shapes = getAppShapes(),
    typography: Typography = getAppSpacing(),
    dimens: Dimens = getAppDimens(),
    content: @Composable () -> Unit
) {
    // A remembered copy whose state is refreshed from the passed colors on every recomposition
    val rememberedColors = remember {
        Colors(
            colors.background,
            colors.surface,
            colors.surfaceVariant,
            colors.primary,
            colors.secondary,
            colors.accent,
            colors.error,
            colors.success,
            colors.warning,
            colors.divider,
            colors.textPrimary,
            colors.textSecondary,
            colors.textTertiary,
            colors.textDisabled,
            colors.icon,
            colors.iconSecondary,
            colors.outline,
            colors.overlay,
            colors.shadow
        )
    }
    // Overwrites each field of the remembered copy with the latest value. A new colors argument
    // therefore takes effect while LocalColors keeps providing the same object.
    rememberedColors.background = colors.background
    rememberedColors.surface = colors.surface
    rememberedColors.surfaceVariant = colors.surfaceVariant
    rememberedColors.primary = colors.primary
    rememberedColors.secondary = colors.secondary
    rememberedColors.accent = colors.accent
    rememberedColors.error = colors.error
    rememberedColors.success = colors.success
    rememberedColors.warning = colors.warning
    rememberedColors.divider = colors.divider
    rememberedColors.textPrimary = colors.textPrimary
    rememberedColors.textSecondary = colors.textSecondary
    rememberedColors.textTertiary = colors.textTertiary
    rememberedColors.textDisabled = colors.textDisabled
    rememberedColors.icon = colors.icon
    rememberedColors.iconSecondary = colors.iconSecondary
    rememberedColors.outline = colors.outline
    rememberedColors.overlay = colors.overlay
    rememberedColors.shadow = colors.shadow

    // Follows the same copy-then-overwrite pattern as the colors. Both BoxBackgroundState
    // properties are backed by mutableStateOf, so the assignments below recompose only the code
    // that reads them.
    val rememberedBoxBackgroundState = remember {
        BoxBackgroundState(
            boxBackgroundState.btnBoxBackground,
            boxBackgroundState.bottomBoxBackground
        )
    }
    rememberedBoxBackgroundState.btnBoxBackground = boxBackgroundState.btnBoxBackground
    rememberedBoxBackgroundState.bottomBoxBackground = boxBackgroundState.bottomBoxBackground

    // ripple() takes no arguments here. Its color and alpha come from the LocalRippleConfiguration
    // provided below.
    val indication = ripple()
    // Reads from rememberedColors after the assignments above, so the ripple follows the current
    // textPrimary.
    val rippleConfiguration = rememberRippleConfiguration(rememberedColors)
    val textSelectionColors = rememberTextSelectionColors(rememberedColors)

    // LocalBackgroundColor and LocalContentColor take plain values straight from the colors
    // argument, not from the remembered copy.
    CompositionLocalProvider(
        LocalColors provides rememberedColors,
        LocalBoxBackgroundState provides rememberedBoxBackgroundState,
        LocalIndication provides indication,
        LocalRippleConfiguration provides rippleConfiguration,
        LocalShapes provides shapes,
        LocalTypography provides typography,
        LocalSpacing provides dimens,
        LocalBackgroundColor provides colors.background,
        LocalTextSelectionColors provides textSelectionColors,
        LocalContentColor provides colors.textPrimary
    ) {
        // Sets roboto14Regular as the default text style for all text that does not choose its
        // own.
        ProvideTextStyle(value = typography.roboto14Regular, content = content)
    }
}

/**
 * Rebuilds the configuration only when textPrimary changes. Otherwise the same instance is
 * returned on every recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun rememberRippleConfiguration(colorScheme: Colors): RippleConfiguration {
    val color = colorScheme.textPrimary
    return remember(color) {
        // Uses defaultShadow for the alpha of each interaction state.
        RippleConfiguration(color = color, rippleAlpha = defaultShadow)
    }
}

@Composable
private fun rememberTextSelectionColors(colorScheme: Colors): TextSelectionColors {
    val color = colorScheme.textPrimary
    // Keyed on the color, so the handle and background colors are recreated only when textPrimary
    // changes.
    return remember(color) {
        // The selection background is textPrimary at 40% opacity. For example, opaque black
        // becomes black with alpha 0.4, while the handle stays fully opaque.
        TextSelectionColors(handleColor = color, backgroundColor = color.copy(alpha = 0.4f))
    }
}

/**
 * Returns the colors currently provided, which is the default for AppTheme's colors parameter.
 */
@Composable
@ReadOnlyComposable
fun getAppColors() = LocalColors.current

@Composable
@ReadOnlyComposable
fun getAppDimens() = LocalSpacing.current

@Composable
@ReadOnlyComposable
fun getAppShapes() = LocalShapes.current

/**
 * Despite its name, this returns the provided Typography and is used as the default for AppTheme's
 * typography.
 */
@Composable
@ReadOnlyComposable
fun getAppSpacing() = LocalTypography.current

/**
 * RippleAlpha takes dragged, focused, hovered and pressed alphas in that order, so a pressed
 * ripple is the strongest at 0.4.
 */
internal val defaultShadow = RippleAlpha(0.16f, 0.12f, 0.08f, 0.4f)
