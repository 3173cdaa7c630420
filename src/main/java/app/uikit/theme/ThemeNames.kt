package app.uikit.theme

// The names the player bar gives the theme's values: the screen's side padding, a card's background and its shape.
val Dimens.screenPadding get() = mediumMargin
val Colors.cardBackground get() = surfaceVariant
val Shapes.card get() = corner16
