/*
 * Gets the LibraryViewModel from Koin and renders LibraryScreen with it. The back stack entry is
 * never read.
 */
package app.library.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun AnimatedContentScope.LibraryScreenRoute(backStackEntry: NavBackStackEntry) {
    val model = koinViewModel<LibraryViewModel>()
    LibraryScreen(model)
}
