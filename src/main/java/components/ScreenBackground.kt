package components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/** The main screen's background: the theme's colour, with the theme's gradient over it while [withGradient]. */
data class BackgroundUiState(val withGradient: Boolean = false)

/**
 * The main screen's background, drawn by app.uikit.background.ScreenBackground over [modifier] (the whole
 * space when null); the gradient shows when [withGradient] or the state asks for it.
 */
@Composable
fun ScreenBackground(state: State<BackgroundUiState>, modifier: Modifier?, withGradient: Boolean) {
    app.uikit.background.ScreenBackground(modifier ?: Modifier.fillMaxSize(), withGradient || state.value.withGradient)
}
