package app.pelririx

/**
 * Style tiles plus the scroll index, which updateStyleList sets to -1 when no style is selected.
 */
data class StylesUi(
    val styles: List<StyleUi>,
    val scrollPosition: Int?
)
