/*
 * Entry composable for the voice list screen. It gets a VoiceRecordViewModel from Koin, scoped to
 * the nearest ViewModelStoreOwner, and draws VoiceScreen with it.
 */
package app.voice.jobs

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun VoiceRecordRoute(navScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // checkNotNull throws IllegalStateException with this message when no owner is in the
    // composition, so the route fails at once rather than creating an unscoped model.
    val viewModel: VoiceRecordViewModel = koinViewModel(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
    )

    VoiceScreen(viewModel = viewModel)
}
