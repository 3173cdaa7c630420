package app.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import org.koin.compose.viewmodel.koinViewModel

/**
 * Content of the profile navigation destination.
 */
val profileScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    ProfileRoute(koinViewModel<ProfileViewModel>())
}
