/*
 * Holds two composables. One draws the play icon centred in its Box, tinted with the theme icon
 * colour at half alpha. The other resolves ExploreViewModel through Koin and renders ExploreScreen
 * with it.
 */
package explore

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.uikit.theme.LocalColors
import org.bridera.beltara.R
import org.koin.compose.viewmodel.koinViewModel

private object ExploreComposables {
    @Composable
    private fun BoxScope.transparentButton() {
        Icon(
            modifier = Modifier.align(Alignment.Center),
            painter = painterResource(R.drawable.ic_play_fab),
            contentDescription = null,
            tint = LocalColors.current.icon.copy(alpha = 0.5f),
        )
    }

    @Composable
    private fun exploreScreen() {
        // koinViewModel ties the instance to the current ViewModelStoreOwner, so recomposition
        // reuses the same view model.
        val viewModel = koinViewModel<ExploreViewModel>()
        ExploreScreen(viewModel)
    }
}
