package app.navigation

/** A navigator that opens nothing and counts how often the screen asked to be closed. */
class ClosingNavigator : Navigator2 {
    @Volatile var closed = 0

    override fun navigate(navItem: Route, params: Map<String, Any>) = Unit
    override fun closeWhenResumed() { closed++ }
    override fun navigateToMain() = Unit
    override fun openHome() = Unit
    override fun openSettings() = Unit
    override fun openWebUrl(url: String) = Unit
    override fun openDeepLink(url: String) = Unit
}
