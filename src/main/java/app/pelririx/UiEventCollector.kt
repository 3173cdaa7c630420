/*
 * Routes values from three different flows into MusicGenerationViewModel state, choosing the
 * handling by the eventKind fixed at construction. Lyrics generation routes drive processingState
 * and the lyrics of each mode. Non-empty style containers replace stylesState, and any other value
 * is stored as tokensCount. Style and lyrics changes end with updateStyleList, so the style list
 * is rebuilt after each change.
 */
package app.pelririx

import app.main.NavigationRoute
import app.main.StyleContainer as StylesInfo
import app.render.GenerationQuality as QualityState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import org.bridera.beltara.models.TokensCount
import org.bridera.beltara.models.music.MusicItem

// eventKind: 0 = lyrics generation events, 1 = styles, otherwise = token count
class UiEventCollector<T>(
    private val viewModel: MusicGenerationViewModel,
    private val eventKind: Int,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (eventKind) {
            0 -> {
                val route = value as NavigationRoute
                when (route) {
                    NavigationRoute.LyricsGenerationStarted -> {
                        // A start leaves IMPROVE as it is; any other state resets to DEFAULT.
                        if (viewModel.processingState.value != QualityState.IMPROVE) {
                            viewModel.processingState.value = QualityState.DEFAULT
                        }
                    }
                    NavigationRoute.LyricsGenerationCancelled -> {
                        // DEFAULT becomes RANDOM_PROCESSING and IMPROVE becomes
                        // IMPROVE_PROCESSING; other states are kept.
                        viewModel.processingState.value = when (viewModel.processingState.value) {
                            QualityState.DEFAULT -> QualityState.RANDOM_PROCESSING
                            QualityState.IMPROVE -> QualityState.IMPROVE_PROCESSING
                            else -> viewModel.processingState.value
                        }
                        viewModel.updateStyleList()
                    }
                    is NavigationRoute.LyricsGenerationSuccess -> {
                        if (route.lyricsPrompt.isNotEmpty()) {
                            // Caps the prompt at 2500 characters, so a 3000-character prompt keeps
                            // its first 2500.
                            val truncated = route.lyricsPrompt.take(2500)
                            // Writes to the mode the generation ran in, which may not be the mode
                            // now shown.
                            viewModel.stateForMode(route.generationMode).update { it.copy(lyrics = truncated) }
                            if (route.generationMode == viewModel.modeState.value) {
                                viewModel.descriptionState.value = truncated
                            }
                            viewModel.stateForMode(route.generationMode).update {
                                it.copy(lyricsInputFillType = MusicItem.InputFillType.RANDOM)
                            }
                        }
                        // IMPROVE only when lyrics arrived for the current mode. For example, an
                        // empty prompt or another mode gives DEFAULT.
                        viewModel.processingState.value =
                            if (route.lyricsPrompt.isNotEmpty() && route.generationMode == viewModel.modeState.value)
                                QualityState.IMPROVE
                            else QualityState.DEFAULT
                        viewModel.updateStyleList()
                    }
                    NavigationRoute.UnsetValue -> viewModel.processingState.value = QualityState.DEFAULT
                }
            }
            1 -> {
                val styles = value as StylesInfo
                // An empty style list is ignored, so the previous styles stay shown.
                if (styles.styles.isNotEmpty()) {
                    viewModel.stylesState.value = styles
                    viewModel.updateStyleList()
                }
            }
            else -> {
                // The cast throws if a value of another type arrives under this kind.
                viewModel.tokensCount = value as TokensCount
            }
        }
    }
}
