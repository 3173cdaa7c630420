/*
 * Emits exactly one MusicItem, or null, to the collector: the given item, or else a lookup in the
 * explore repository's cached items.
 */
package app.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicRequestId

class MusicItemLookupCoroutine(
    private val owner: MusicRepositoryFacade,
    private val requestId: MusicRequestId,
) {
    suspend fun run(collector: FlowCollector<MusicItem?>, item: MusicItem?) {
        // Falls back to the cached items when no item was given
        val itemFlow: Flow<MusicItem?> = if (item == null) {
            val repository = owner.exploreNewRepository
            // Reads the current snapshot once; the first item with a matching requestId wins, and
            // null is emitted if none matches.
            flowOf(repository.musicItems.value.firstOrNull { it.requestId == requestId })
        } else {
            flowOf(item)
        }
        collector.emitAll(itemFlow)
    }
}
