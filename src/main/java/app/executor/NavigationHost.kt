/*
 * Builds the outer navigation graph. NavigationHost creates a NavHost and fills it through
 * outerDestinations, which registers each route with the content that draws it. The tab controller
 * goes only to the MAIN content, so the tabs navigate on that controller while the outer
 * controller moves between the full-screen destinations. Each placeholder in a route is declared
 * as a string argument under the same name, so a route string and its argument list must be
 * changed together.
 */
package app.executor

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import banner.HtmlBannerDestination
import covertutorial.CoverTutorialDestination
import debug.DebugDestination
import login.LoginDestination
import main.MainScreenContent
import musiclibrary.MusicLibraryItemDestination
import onboarding.TutorialOnboardDestination
import profile.ProfileDestination
import proof.ProofOfCreationDestination
import voicecreate.VoiceCreateDestination
import voicelist.VoiceListDestination

/**
 * The outer navigation graph's host (MainScreen's, ContentComposable kind 0): it starts on MAIN, the
 * screen the others go back to; [outerDestinations] hands [sheetNavController] to the MAIN screen's
 * content.
 */
@Composable
fun NavigationHost(navController: NavHostController, sheetNavController: NavHostController) {
    // The start route must be one that outerDestinations registers, or the graph cannot be built;
    // "MAIN" is registered first there.
    NavHost(navController = navController, startDestination = "MAIN") {
        outerDestinations(this, sheetNavController)
    }
}

/**
 * The outer graph's destinations: MultiCaseCallback case 16, the only case of that merged callback the
 * program builds (its other cases are Compose internals), stands here so that the host compiles
 * without them.
 */
fun outerDestinations(appNavGraphBuilder: NavGraphBuilder, navControllerTabs: NavHostController) {
    // The MAIN content is built each time the graph builder runs, with the tab controller captured
    // inside it.
    val mainContent = MainScreenContent(navControllerTabs)
    // Routes without arguments take the default, empty argument list.
    appNavGraphBuilder.composable("MAIN", content = mainContent)
    appNavGraphBuilder.composable("DEBUG", content = DebugDestination.content)
    // The three placeholders are path segments filled in order, as in MUSIC_LIBRARY_ITEM/a/b/c; a
    // route that leaves one out matches no destination, and a value containing "/" must be
    // encoded.
    appNavGraphBuilder.composable(
        "MUSIC_LIBRARY_ITEM/{SOURCE_DATA}/{SOURCE_LAUNCH}/{MUSIC_REQUEST_ID}",
        listOf(
            navArgument(
                "SOURCE_DATA",
                { type = NavType.StringType }
            ),
            navArgument(
                "SOURCE_LAUNCH",
                { type = NavType.StringType }
            ),
            navArgument(
                "MUSIC_REQUEST_ID",
                { type = NavType.StringType }
            )
        ),
        content = MusicLibraryItemDestination.content,
    )
    appNavGraphBuilder.composable("TUTORIAL_ONBOARD", content = TutorialOnboardDestination.content)
    // The event name arrives as a path segment, so it cannot be empty.
    appNavGraphBuilder.composable(
        "HTML_BANNER/{SN_EVENT_NAME}",
        listOf(
            navArgument(
                "SN_EVENT_NAME",
                { type = NavType.StringType }
            )
        ),
        content = HtmlBannerDestination.content,
    )
    // SOURCE_LAUNCH uses the same argument name here as in the item, proof and voice-create
    // routes.
    appNavGraphBuilder.composable(
        "LOGIN/{SOURCE_LAUNCH}",
        listOf(
            navArgument(
                "SOURCE_LAUNCH",
                { type = NavType.StringType }
            )
        ),
        content = LoginDestination.content,
    )
    appNavGraphBuilder.composable("PROFILE", content = ProfileDestination.content)
    // The argument list follows the order of the placeholders in the route.
    appNavGraphBuilder.composable(
        "PROOF_OF_CREATION/{SOURCE_LAUNCH}/{MUSIC_REQUEST_ID}",
        listOf(
            navArgument(
                "SOURCE_LAUNCH",
                { type = NavType.StringType }
            ),
            navArgument(
                "MUSIC_REQUEST_ID",
                { type = NavType.StringType }
            )
        ),
        content = ProofOfCreationDestination.content,
    )
    appNavGraphBuilder.composable(
        "VOICE_CREATE/{SOURCE_LAUNCH}",
        listOf(
            navArgument(
                "SOURCE_LAUNCH",
                { type = NavType.StringType }
            )
        ),
        content = VoiceCreateDestination.content,
    )
    appNavGraphBuilder.composable("VOICE_LIST", content = VoiceListDestination.content)
    appNavGraphBuilder.composable("COVER_TUTORIAL", content = CoverTutorialDestination.content)
}
