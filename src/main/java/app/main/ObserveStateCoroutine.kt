package app.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal class ObserveStateCoroutine(private val owner: MusicLibraryManager) {

    suspend fun run(scope: CoroutineScope) {
        // Each emission of the audio queue takes its head (StateFilterCollector kinds 15 and 16)
        // and saves that track, one at a time. Suspends until the coroutine is cancelled.
        owner.queueState.filter { it.isNotEmpty() }.map { it.remove() }.collect { owner.saveAudioTrack(it.item) }
    }
}
