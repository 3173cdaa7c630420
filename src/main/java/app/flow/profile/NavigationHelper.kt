package app.flow.profile

import androidx.navigation.NavHostController

internal class NavigationHelper : TabNavigator {
    var navController: NavHostController? = null
    var currentRoute: String? = null

    override fun navigateTo(controller: NavHostController, screen: String) {
        // This records the route being left, or "UNKNOWN" when there is no back stack entry or it
        // has no route.
        currentRoute = controller.currentBackStackEntry?.destination?.route ?: "UNKNOWN"
        controller.navigate(screen, restoreScreenState(controller))
    }
}
