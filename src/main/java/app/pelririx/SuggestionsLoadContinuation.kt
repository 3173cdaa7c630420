/*
 * Routes lyrics generation events into the view model's processing and lyrics state.
 */
package app.pelririx

suspend fun MusicGenerationViewModel.loadSuggestions() {
    randomInteractor.lyricsFlow.collect(UiEventCollector(this, 0))
}
