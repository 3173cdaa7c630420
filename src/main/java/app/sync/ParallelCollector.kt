/*
 * Collects several flows concurrently and passes the latest value of every source, as one array,
 * to a finisher running on the given FlowCollector. Each source runs in its own coroutine in the
 * caller's scope and sends index-tagged values into a shared channel. The loop calls the finisher
 * only once every source has produced a value, and it returns after all sources finish and the
 * channel is drained.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.Arrays
import java.util.concurrent.atomic.AtomicInteger

class ParallelCollector(private val context: FlowCollector<List<Any?>>, private val flows: Array<Flow<Any?>>, private val resultSupplier: () -> Array<Any?>?, private val finisher: suspend FlowCollector<List<Any?>>.(Array<Any?>) -> Unit) {
    suspend fun CoroutineScope.collectParallel() {
        val size = flows.size
        if (size == 0) return
        val results = arrayOfNulls<Any?>(size)
        Arrays.fill(results, Sentinel.UNINITIALIZED)
        val channel = Channel<IndexedValue<Any?>>(size)
        val activeCount = AtomicInteger(size)
        repeat(size) { index ->
            launch {
                try {
                    flows[index].collect { value -> channel.send(IndexedValue(index, value)) }
                } finally {
                    // the last source to finish closes the channel
                    if (activeCount.decrementAndGet() == 0) channel.close()
                }
            }
        }
        // updated stamps each index with the current round's version, so a repeat within a round
        // is detected without clearing the array.
        val updated = ByteArray(size)
        var version: Byte = 1
        var pendingCount = size
        var message = channel.receiveCatching().getOrNull()
        while (message != null) {
            var current: IndexedValue<Any?>? = message
            // drain queued values until a source repeats within the same round
            do {
                val (index, value) = current!!
                if (results[index].also { results[index] = value } == Sentinel.UNINITIALIZED) --pendingCount
                // A second value from the same source in one round is still stored, but it ends
                // the drain, so the finisher runs before that source's next update.
                if (updated[index] == version) break
                updated[index] = version
                current = channel.tryReceive().getOrNull()
            } while (current != null)
            if (pendingCount == 0) with(context) {
                val array = resultSupplier()
                // Without a supplied array, the finisher receives results itself, which later
                // rounds keep changing; a supplied array must hold at least size elements.
                if (array === null) finisher(results) else finisher(results.copyInto(array))
            }
            ++version
            message = channel.receiveCatching().getOrNull()
        }
    }

}
