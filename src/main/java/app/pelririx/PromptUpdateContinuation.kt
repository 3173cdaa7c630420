/*
 * Fills the current mode's description and the description field with a random lyric, or an empty
 * string when there is none.
 */
package app.pelririx

import kotlinx.coroutines.flow.update

suspend fun MusicGenerationViewModel.updatePromptFromRandomLyric() {
    val lyric = (randomInteractor.randomRepository as app.repository.RandomLyricsRepository).pickRandomLyric1() ?: ""
    currentModeStateFlow().update { it.copy(description = lyric) }
    descriptionState.value = lyric
}
