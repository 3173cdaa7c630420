package app.main

import app.flow.MappingCollector
import kotlinx.coroutines.CoroutineScope

internal class ObserveStateCoroutine(private val owner: MusicLibraryManager) {

    suspend fun run(scope: CoroutineScope) {
        val handler = MappingCollector(owner, 6)
        // Suspends until downloadEvents completes or the coroutine is cancelled.
        owner.downloadEvents.collect(Fb.M_2(Fb.M_2(Fb.Z_2(handler, 0), 25), 24))
    }
}
