/*
 * Holds the two lists of background colors as observable Compose state, so changing either list
 * recomposes only the readers of that list. AppTheme keeps one instance per composition and
 * overwrites its lists when new values arrive.
 */
package app.uikit.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
class BoxBackgroundState(
    btnBoxBackground: List<androidx.compose.ui.graphics.Color>,
    bottomBoxBackground: List<androidx.compose.ui.graphics.Color>
) {
    /**
     * The constructor value is only the initial state. Later assignments replace it and notify its
     * readers.
     */
    var btnBoxBackground by mutableStateOf(btnBoxBackground)
    var bottomBoxBackground by mutableStateOf(bottomBoxBackground)
}
