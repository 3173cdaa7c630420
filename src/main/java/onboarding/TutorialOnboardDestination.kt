package onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import org.koin.compose.viewmodel.koinViewModel
import tutorial.TutorialViewModel
import tutorial.renderTutorialScreen

/** The navigation graph's TUTORIAL_ONBOARD destination: the tutorial screen over its view model. */
object TutorialOnboardDestination {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        renderTutorialScreen(koinViewModel<TutorialViewModel>())
    }
}
