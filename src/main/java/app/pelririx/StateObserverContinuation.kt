/*
 * Feeds generation events to the view model through the shared event collector with kind 1.
 */
package app.pelririx

import app.shared.ViewModelEventCollector

suspend fun MusicGenerationViewModel.observeGenerationEvents() {
    musicGenerationInteractor.generationEvents.collect(ViewModelEventCollector(this, 1))
}
