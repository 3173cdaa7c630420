package app.music

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import org.koin.compose.viewmodel.koinViewModel

/**
 * The view model is resolved with the remembered parameters, so recomposition reuses one parameter
 * object per entry.
 */
val ProfileRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
	// Koin parameters are rebuilt only when the back stack entry changes
	val parameters = remember(backStackEntry) { BackStackParameters(backStackEntry, 0) }
	TrackMenu(koinViewModel<MusicDetailViewModel>(parameters = parameters))
}
