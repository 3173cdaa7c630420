/*
 * Rebuilds the generation list from a Boolean and publishes it to generationList, then, if the
 * cover route is current, sends the tab navigator to the GENERATION destination.
 */
package app.flow.profile

import app.music.util.getGenerationItems
import app.navigation.CoverRoute

class GenerationListEmitter(
    private val viewModel: HomeViewModel
) {

    suspend fun emit(value: Boolean) {
        val generationItems = getGenerationItems(0, value)
        viewModel.generationList.emit(generationItems)
        val isCurrentRoute = viewModel.currentRoute.value == CoverRoute.instance
        if (isCurrentRoute) {
            val controller = viewModel.tabNavigator as NavigationHelper
            // Navigation is skipped when navController is null, but the list has already been
            // emitted.
            controller.navController?.let { navController ->
                controller.navigateTo(navController, "GENERATION")
            }
        }
    }
}
