package app.uikit.theme

/** The theme's colours under the name the cover tutorial reads them by (the same local as LocalColors). */
val LocalColorPalette = LocalColors

/** The theme's colours under the name the cover screen reads them by. */
val LocalAppColors = LocalColors
