package profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.profile.profileScreenContent

/** The navigation graph's PROFILE destination: the profile screen's content. */
object ProfileDestination {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = profileScreenContent
}
