/*
 * Collects generation events from the music generation manager; StateFlowCollector index 3 sets
 * pending or toast state for the matching event types.
 */
package app.banner2

import app.main.MusicGenerationManager
import kotlinx.coroutines.CoroutineScope

class PlayerStateCollector(private val viewModel: MainViewModel) {
    suspend operator fun invoke(c: CoroutineScope) {
        val generationEvents =
            (viewModel.musicGenerationInteractor as MusicGenerationManager).generationEvents
        val snapshot = StateFlowCollector(viewModel, 3)
        generationEvents.collect(snapshot)
    }
}
