package app.banner2

import app.flow.model.ScreenKind
import app.flow.model.SystemBarsStyle

/**
 * Holds a screen kind and an optional system bars style, which is null when none is requested.
 */
data class ScreenStates(
    public val screenName: ScreenKind,
    public val requestedSystemBarsStyle: SystemBarsStyle? = null
)
