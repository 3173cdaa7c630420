/*
 * Gets MusicGenerationViewModel from Koin and passes it to GenerationScreen.
 */
package app.pelririx

import androidx.compose.runtime.Composable
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun MusicGenerationScreen() {
    val viewModel = koinViewModel<MusicGenerationViewModel>()
    GenerationScreen(viewModel)
}
