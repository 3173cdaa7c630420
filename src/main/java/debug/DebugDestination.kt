package debug

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.debug2.DebugScreenRoute

/** The navigation graph's DEBUG destination: the debug screen's route. */
object DebugDestination {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry -> DebugScreenRoute(this, entry) }
}
