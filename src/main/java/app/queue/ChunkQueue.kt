/*
 * Queues CollectChunk items and reserves room for each one in three parallel growable arrays, then
 * applies the chunks in order. add reserves depth int slots in chunkOffsets and width slots in
 * objects, then advances totalLength and objectCount. drain walks the chunks with a ChunkCursor,
 * attaches context to any error, and clears the queue once the walk finishes normally.
 */
package app.queue

import app.base.QueueBase
import app.common.ChunkCursor
import app.core.ApplyState
import app.core.ApplyTarget
import app.errors.ApplyErrors
import app.operation.CollectChunk
import app.state.ApplyListener

class ChunkQueue : QueueBase() {
    @JvmField
    var chunks = arrayOfNulls<CollectChunk>(16)
    @JvmField
    var size = 0

    @JvmField
    var chunkOffsets = IntArray(16)
    @JvmField
    var totalLength = 0

    @JvmField
    var objects = arrayOfNulls<Any>(16)
    @JvmField
    var objectCount = 0

    fun isEmpty(): Boolean = size == 0

    fun isNotEmpty(): Boolean = size != 0

    fun clear() {
        size = 0
        totalLength = 0
        // Only the first objectCount slots can hold references, so nulling that range releases
        // them. Stale entries left in chunks and chunkOffsets are hidden by the reset counters.
        objects.fill(null, 0, objectCount)
        objectCount = 0
    }

    fun add(chunk: CollectChunk) {
        // Each buffer grows by its current size, at most 1024 slots per step.
        if (size == chunks.size) {
            // For example, 16 slots grow to 32, while 2048 slots grow to 3072.
            val newSize = size + (size.coerceAtMost(1024))
            chunks = chunks.copyOf(newSize)
        }
        val currentLength = totalLength
        val requiredLength = currentLength + chunk.depth

        if (requiredLength > chunkOffsets.size) {
            val currentCapacity = chunkOffsets.size
            val growth = currentCapacity + (currentCapacity.coerceAtMost(1024))
            // When one chunk needs more than the normal step, capacity jumps straight to the
            // required length. For example, capacity 16, totalLength 10 and depth 40 give growth
            // 32, which is below 50, so the capacity becomes 50.
            val newCapacity = if (growth < requiredLength) requiredLength else growth
            chunkOffsets = chunkOffsets.copyOf(newCapacity)
        }

        val currentObjectCount = objectCount
        val requiredObjects = currentObjectCount + chunk.width

        if (requiredObjects > objects.size) {
            val oldSize = objects.size
            val expandedSize = oldSize + (oldSize.coerceAtMost(1024))
            val newObjSize = if (expandedSize < requiredObjects) requiredObjects else expandedSize
            objects = objects.copyOf(newObjSize)
        }
        // The counters move only after all three arrays have room, so each array's capacity stays
        // at least size, totalLength or objectCount respectively.
        chunks[size] = chunk

        size++

        totalLength += chunk.depth

        objectCount += chunk.width
    }

    fun drain(
        target: ApplyTarget,
        state: ApplyState,
        listener: ApplyListener,
        errorContext: ApplyErrorContext
    ) {
        if (isNotEmpty()) {
            val runners = ChunkCursor(this)
            while (true) {
                val queue = runners.queue as ChunkQueue
                val chunk = queue.chunks[runners.index]
                // resolve runs before apply so the catch block can attach the resolved runner to
                // the error context.
                val runner = chunk!!.resolve(runners)
                try {
                    chunk.apply(runners, target, state, listener, errorContext)
                } catch (e: Throwable) {
                    ApplyErrors.attachContext(e, errorContext, state, runner)
                    // The original throwable is rethrown, so clear below is skipped and the queue
                    // keeps its chunks and counters.
                    throw e
                }
                val index = runners.index
                if (index >= queue.size) {
                    break
                }
                val nextChunk = queue.chunks[index]!!
                // The offsets advance by the depth and width of the chunk at the current index
                // before the index moves on. For example, a chunk with depth 2 and width 1 leaves
                // the next chunk at intOffset 2 and objectOffset 1.
                runners.intOffset += nextChunk.depth
                runners.objectOffset += nextChunk.width
                val nextIndex = index + 1
                runners.index = nextIndex
                if (nextIndex >= queue.size) {
                    break
                }
            }
        }
        // This also runs for an empty queue, resetting the counters so the queue can be refilled.
        clear()
    }
}
