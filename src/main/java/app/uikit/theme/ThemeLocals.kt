package app.uikit.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The values AppTheme provides; outside an AppTheme they hold the defaults. */
val LocalColors = staticCompositionLocalOf { darkColors() }

val LocalBoxBackgroundState = staticCompositionLocalOf {
    BoxBackgroundState(
        listOf(Color(0xFF6929C4), Color(0xFF246BFD)),
        listOf(Color.Transparent, Color(0xFF0E0E12)),
    )
}

val LocalBackgroundColor = staticCompositionLocalOf { Color(0xFF0E0E12) }

val LocalShapes = staticCompositionLocalOf { Shapes() }

val LocalTypography = staticCompositionLocalOf { Typography() }

val LocalSpacing = staticCompositionLocalOf { Dimens() }

/** The same local as LocalSpacing: both hold the theme's Dimens. */
val LocalDimens = LocalSpacing

/** The current theme values, read as AppTheme.colors etc. inside composables. */
object AppTheme {
    val colors: Colors
        @Composable @ReadOnlyComposable get() = LocalColors.current

    val typography: Typography
        @Composable @ReadOnlyComposable get() = LocalTypography.current

    val shapes: Shapes
        @Composable @ReadOnlyComposable get() = LocalShapes.current

    val dimens: Dimens
        @Composable @ReadOnlyComposable get() = LocalSpacing.current

    val spacing: Dimens
        @Composable @ReadOnlyComposable get() = LocalSpacing.current
}
