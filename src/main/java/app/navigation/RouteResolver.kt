/*
 * As a NavController destination listener, it turns each new destination's route template into a
 * shared route instance and hands that instance to onRouteResolved.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class RouteResolver(val onRouteResolved: Function1<Route, Unit>) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Matching uses the raw template with its placeholders, so "LOGIN/{SOURCE_LAUNCH}" matches
        // whatever value was filled in. A null route or any unlisted template yields UnknownRoute,
        // and arguments are never read.
        val route = when (destination.route) {
            "SETTINGS" -> SettingsRoute.instance
            "VOICE_CREATE/{SOURCE_LAUNCH}" -> VoiceCreateRoute.instance
            "VOICE_LIST" -> VoiceListRoute.instance
            "MUSIC_LIBRARY_ITEM/{SOURCE_DATA}/{SOURCE_LAUNCH}/{MUSIC_REQUEST_ID}" -> MusicLibraryItemRoute.instance
            "MUSIC_LIBRARY" -> MusicLibraryRoute.instance
            "EXPLORE" -> ExploreRoute.instance
            "COVER_TUTORIAL" -> CoverTutorialRoute.instance
            "HTML_BANNER/{SN_EVENT_NAME}" -> GarmeLixRoute.instance
            "TUTORIAL_ONBOARD" -> TutorialOnboardRoute.instance
            "MAIN" -> MainRoute.instance
            "COVER" -> CoverRoute.instance
            "DEBUG" -> DebugRoute.instance
            "PROFILE" -> ProfileRoute.instance
            "ONBOARDING" -> OnboardingRoute.instance
            "LOGIN/{SOURCE_LAUNCH}" -> LoginRoute.instance
            "GENERATION" -> GenerationRoute.instance
            else -> UnknownRoute.instance
        }
        // Runs once per destination change with no check against the previous route, so the same
        // route can be reported twice in a row.
        return onRouteResolved.invoke(route)
    }
}
