package app.common

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.main.OverlayShown
import app.uikit.background.ScreenBackground

/**
 * MainScreen's overlay (MainViewModel.overlayState): while it stands, the screen's plain
 * background covers the screens; it starts hidden and BannerDisplayFlow's closing branch hides it.
 */
@Composable
fun RetryButton(state: State<Any?>) {
    if (state.value == OverlayShown) {
        ScreenBackground(Modifier.fillMaxSize(), false)
    }
}
