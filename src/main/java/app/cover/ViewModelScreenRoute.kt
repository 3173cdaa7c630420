/*
 * Navigation destination content that gets a CoverViewModel from Koin and renders CoverScreen with
 * it, ignoring the back stack entry.
 */
package app.cover

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import org.koin.compose.viewmodel.koinViewModel

val CoverRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
    val viewModel = koinViewModel<CoverViewModel>()
    CoverScreen(viewModel)
}
