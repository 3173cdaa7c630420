package proof

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.feature.ProofScreenRoute

/** The navigation graph's PROOF_OF_CREATION destination: the proof screen's route. */
object ProofOfCreationDestination {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = ProofScreenRoute
}
