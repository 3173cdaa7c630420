package app.compose

import app.uikit.theme.Colors
import app.uikit.theme.Dimens
import app.uikit.theme.Shapes

// The theme values the mini player's card (PlayerBar) names: the screen's side margin, the card's colour and shape.
val Dimens.screenPadding get() = mediumMargin
val Colors.cardBackground get() = surface
val Shapes.card get() = corner16
