package app.flow.model

/**
 * Styles for the status and navigation bars, and whether the navigation bar is drawn transparent.
 */
data class SystemBarsStyle(
    val statusBar: SystemBarsStyleColor,
    val navigationBar: SystemBarsStyleColor,
    val isTransparentNavigationBar: Boolean,
)

/** The bars' content colour: LIGHT asks for light bars (dark icons), DARK for dark bars. */
enum class SystemBarsStyleColor {
    LIGHT,
    DARK,
}
