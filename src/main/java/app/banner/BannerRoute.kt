/*
 * Navigation entry for the banner screen. It reads bannerId from the back-stack entry's typed
 * route, passes it as a Koin parameter when obtaining BannerViewModel, and shows the banner with
 * that model.
 */
package app.banner

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

object BannerRoute {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {

        // Keyed on the entry, so the lambda is rebuilt only for a new entry; toRoute runs only
        // when Koin invokes it.
        val parameters = remember(backStackEntry) {
            { parametersOf(backStackEntry.toRoute<BannerRouteObject>().bannerId) }
        }

        val model = koinViewModel<BannerViewModel>(parameters = parameters)

        showBanner(viewModel = model)
    }
}
