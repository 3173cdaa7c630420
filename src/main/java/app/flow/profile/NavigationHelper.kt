package app.flow.profile

import androidx.navigation.NavHostController

internal class NavigationHelper : TabNavigator {
    var navController: NavHostController? = null
    var currentRoute: String? = null

    // The route a back event returns to: the one last left; the definition starts it at the first tab (mode).
    var mode: String?
        get() = currentRoute
        set(value) { currentRoute = value }
    val pendingRoute: String get() = currentRoute ?: "GENERATION"

    override fun navigateTo(controller: NavHostController, screen: String) {
        // This records the route being left, or "UNKNOWN" when there is no back stack entry or it
        // has no route.
        currentRoute = controller.currentBackStackEntry?.destination?.route ?: "UNKNOWN"
        controller.navigate(screen, restoreScreenState(controller))
    }
}
