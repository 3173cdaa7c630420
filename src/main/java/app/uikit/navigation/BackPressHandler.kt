package app.uikit.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/** Takes the system back press while [enabled] and calls [onBack]. */
@Composable
fun BackPressHandler(enabled: Boolean, onBack: () -> Unit) {
    BackHandler(enabled = enabled, onBack = onBack)
}
