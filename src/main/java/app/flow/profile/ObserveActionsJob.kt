/*
 * Collects generation events into HomeEventCollector mode 3, which hides the title or reloads the
 * created item.
 */
package app.flow.profile

import app.main.MusicGenerationManager

class ObserveActionsJob(private val viewModel : HomeViewModel) {

    suspend operator fun invoke() {
        (viewModel.musicGenerationInteractor as MusicGenerationManager).generationEvents.collect(HomeEventCollector(viewModel, 3))
    }
}
