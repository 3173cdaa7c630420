package covertutorial

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.cover.CoverRoute

/** The navigation graph's COVER_TUTORIAL destination: the cover tutorial's route. */
object CoverTutorialDestination {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = CoverRoute
}
