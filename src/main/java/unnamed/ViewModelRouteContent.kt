/*
 * Supplies a navigation destination body that ignores the back stack entry. It shows RouteScreen
 * with a RouteViewModel obtained through Koin's koinViewModel.
 */
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import org.koin.compose.viewmodel.koinViewModel
import route.RouteScreen
import route.RouteViewModel

object ViewModelRouteContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        RouteScreen(koinViewModel<RouteViewModel>())
    }
}
