package app.uikit.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

// The names the player bar gives the theme's values: the screen's side padding, a card's background and its shape.
val Dimens.screenPadding get() = mediumMargin
val Colors.cardBackground get() = surfaceVariant
val Shapes.card get() = corner16

// The names the cover screen's singer row (accountstate.ItemView) reads the theme by.
val appColors: Colors @Composable @ReadOnlyComposable get() = LocalColors.current
val appShapes: Shapes @Composable @ReadOnlyComposable get() = LocalShapes.current
val appSpacing: Dimens @Composable @ReadOnlyComposable get() = LocalSpacing.current
val appTypography: Typography @Composable @ReadOnlyComposable get() = LocalTypography.current
val Colors.onSurface get() = textPrimary
val Shapes.large get() = corner16
val Shapes.medium get() = corner12
val Dimens.tiny get() = margin2
val Dimens.extraSmall get() = margin4
val Dimens.small get() = smallMargin
val Dimens.medium get() = margin12
val Dimens.large get() = mediumMargin
val Typography.bodyLarge get() = roboto16Regular
val Typography.bodySmall get() = roboto12Regular
