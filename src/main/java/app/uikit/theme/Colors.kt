/*
 * Defines the palette as a class of nineteen colour properties, and darkColors builds the dark
 * instance that LocalColors falls back to outside a provider. Each darkColors call makes a new
 * instance with its own state objects, so a change to one instance is not seen through another.
 */
package app.uikit.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * The app palette. Each colour is snapshot state, so AppTheme can keep one instance in
 * LocalColors and assign new values to it; only readers of a changed colour recompose.
 */
@Stable
class Colors(
    background: Color,
    surface: Color,
    surfaceVariant: Color,
    primary: Color,
    secondary: Color,
    accent: Color,
    error: Color,
    success: Color,
    warning: Color,
    divider: Color,
    textPrimary: Color,
    textSecondary: Color,
    textTertiary: Color,
    textDisabled: Color,
    icon: Color,
    iconSecondary: Color,
    outline: Color,
    overlay: Color,
    shadow: Color,
) {
    var background by mutableStateOf(background)
    var surface by mutableStateOf(surface)
    var surfaceVariant by mutableStateOf(surfaceVariant)
    var primary by mutableStateOf(primary)
    var secondary by mutableStateOf(secondary)
    var accent by mutableStateOf(accent)
    var error by mutableStateOf(error)
    var success by mutableStateOf(success)
    var warning by mutableStateOf(warning)
    var divider by mutableStateOf(divider)
    var textPrimary by mutableStateOf(textPrimary)
    var textSecondary by mutableStateOf(textSecondary)
    var textTertiary by mutableStateOf(textTertiary)
    var textDisabled by mutableStateOf(textDisabled)
    var icon by mutableStateOf(icon)
    var iconSecondary by mutableStateOf(iconSecondary)
    var outline by mutableStateOf(outline)
    var overlay by mutableStateOf(overlay)
    var shadow by mutableStateOf(shadow)
}

/** The dark palette the app starts with. */
fun darkColors() = Colors(
    background = Color(0xFF0E0E12),
    surface = Color(0xFF1B1B22),
    surfaceVariant = Color(0xFF26262F),
    primary = Color(0xFF6929C4),
    secondary = Color(0xFF246BFD),
    accent = Color(0xFF21FFB2),
    error = Color(0xFFFF4D4F),
    success = Color(0xFF2ECC71),
    warning = Color(0xFFFFB020),
    divider = Color(0x1FFFFFFF),
    textPrimary = Color(0xFFFFFFFF),
    textSecondary = Color(0xB3FFFFFF),
    textTertiary = Color(0x80FFFFFF),
    textDisabled = Color(0x4DFFFFFF),
    icon = Color(0xFFFFFFFF),
    iconSecondary = Color(0x99FFFFFF),
    outline = Color(0x33FFFFFF),
    overlay = Color(0x99000000),
    shadow = Color(0x40000000),
)
