package app.navigation

class RouteResolver(val onRouteResolved: Function1<Route, Unit>) {

    fun resolveRoute(controller: X3.x_2, destination: X3.E_2) {
        // Matched on the exact pattern string, placeholders included. A pattern differing by even
        // one character resolves to UnknownRoute.
        val route = when (destination.i) {
            "SETTINGS" -> SettingsRoute
            "VOICE_CREATE/{SOURCE_LAUNCH}" -> VoiceCreateRoute
            "VOICE_LIST" -> VoiceListRoute
            "MUSIC_LIBRARY_ITEM/{SOURCE_DATA}/{SOURCE_LAUNCH}/{MUSIC_REQUEST_ID}}" -> MusicLibraryItemRoute
            "MUSIC_LIBRARY" -> MusicLibraryRoute
            "EXPLORE" -> ExploreRoute
            "COVER_TUTORIAL" -> CoverTutorialRoute
            "HTML_BANNER/{SN_EVENT_NAME}" -> GarmeLixRoute
            "TUTORIAL_ONBOARD" -> TutorialOnboardRoute
            "MAIN" -> MainRoute
            "COVER" -> CoverRoute
            "DEBUG" -> LyricsDestination
            "PROFILE" -> ProfileRoute
            "ONBOARDING" -> OnboardingRoute
            "LOGIN/{SOURCE_LAUNCH}" -> SettingsRoute
            "GENERATION" -> GenerationRoute
            else -> UnknownRoute
        }
        // Every destination, known or not, is reported exactly once.
        return onRouteResolved.invoke(route)
    }
}
