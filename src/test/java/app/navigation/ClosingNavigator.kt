package app.navigation

/** A navigator that opens nothing: it records the routes asked for and counts how often the screen asked to be closed. */
class ClosingNavigator : Navigator2 {
    @Volatile var closed = 0
    val routes = java.util.concurrent.CopyOnWriteArrayList<Route>()

    override fun navigate(navItem: Route, params: Map<String, Any>) { routes += navItem }
    override fun closeWhenResumed() { closed++ }
    override fun navigateToMain() = Unit
    override fun openHome() = Unit
    override fun openSettings() = Unit
    override fun openWebUrl(url: String) = Unit
    override fun openDeepLink(url: String) = Unit
}
