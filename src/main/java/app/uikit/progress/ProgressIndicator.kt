package app.uikit.progress

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.uikit.theme.LocalColors

/** The app's busy spinner: an endless circular indicator in the theme's accent colour. */
@Composable
fun ProgressIndicator(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier, color = LocalColors.current.accent)
}
