/*
 * Wraps the view model's onDestinationChanged in a RouteResolver and adds it to the controller;
 * each register call adds one more listener.
 */
package app.banner2

import androidx.navigation.NavController
import app.navigation.RouteResolver

class DestinationChangeListener(
    private val viewModel: MainViewModel,
    private val navController: NavController,
) {
    fun register() {
        val listener = RouteResolver(viewModel::onDestinationChanged)
        navController.addOnDestinationChangedListener(listener)
    }
}
