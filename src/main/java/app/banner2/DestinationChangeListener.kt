package app.banner2

import X3.J_2
import app.navigation.RouteResolver

class DestinationChangeListener(
    private val viewModel: MainViewModel,
    private val navController: J_2,
) {
    fun register() {
        // RouteResolver is built around viewModel.onDestinationChanged; each register call creates
        // a new listener.
        val listener = RouteResolver(viewModel::onDestinationChanged)
        navController.b(listener)
    }
}
