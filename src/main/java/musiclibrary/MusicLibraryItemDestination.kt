package musiclibrary

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.music.ProfileRoute

/** The navigation graph's MUSIC_LIBRARY_ITEM destination: the track menu's route (its arguments are the view model's parameters). */
object MusicLibraryItemDestination {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = ProfileRoute
}
