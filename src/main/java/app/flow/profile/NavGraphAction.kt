/*
 * Builds the navigation options used to switch tabs, so that each tab's back stack is saved and
 * restored.
 */
package app.flow.profile

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/**
 * If the graph has no start route, nothing is popped, and only single-top and state restore apply.
 */
internal fun restoreScreenState(navController: NavHostController): NavOptionsBuilder.() -> Unit = {
    val startRoute = navController.graph.startDestinationRoute
    if (startRoute != null) {
        popUpTo(startRoute) {
            inclusive = true
            saveState = true
        }
    }
    launchSingleTop = true
    restoreState = true
}
