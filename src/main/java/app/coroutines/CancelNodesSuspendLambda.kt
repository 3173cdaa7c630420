/*
 * Reads the continuation's state once. A lone SuspendTask emits its own task, while a
 * ProcessingState has its circular node list walked from the node after head until the walk
 * returns to head. Any other state, or a null head, emits nothing.
 */
package app.coroutines

// Yields the task of every task node reachable from the continuation's current state
class CancelNodesSuspendLambda(
    private val cont: CancellableContinuation,
) : suspend (SequenceProcessor) -> Unit {

    override suspend fun invoke(processor: SequenceProcessor) {
        val state = cont.state

        when (state) {
            is SuspendTask -> {
                processor.emit(state.task)
            }

            is ProcessingState -> {
                val head = state.head ?: return

                var next = head.next as LinkedListNode
                // The list is circular, so reaching head again ends the walk, and head itself is
                // never emitted.
                while (next != head) {

                    if (next is SuspendTask) {
                        processor.emit(next.task)
                    }

                    next = next.nextNode
                }
            }
        }
    }
}
