package app.navigation

/** Navigation as the ViewModels see it; Navigator implements it. */
interface Navigator2 {
    fun navigate(navItem: Route, params: Map<String, Any> = emptyMap())

    fun closeWhenResumed()

    fun navigateToMain()

    fun openHome()

    fun openSettings()

    fun openWebUrl(url: String)

    fun openDeepLink(url: String)
}
