/*
 * Collects in-app notification state from the generation manager; StateFlowCollector index 1 turns
 * each notification into a banner event.
 */
package app.banner2

import app.main.MusicGenerationManager
import kotlinx.coroutines.CoroutineScope

class DeviceStateCollector(private val viewModel: MainViewModel) {
    suspend operator fun invoke(c: CoroutineScope) {
        val stateFlow = (viewModel.musicGenerationInteractor as MusicGenerationManager).inappNotificationEventBus.state
        val snapshot = StateFlowCollector(viewModel, 1)
        stateFlow.collect(snapshot)
    }
}
