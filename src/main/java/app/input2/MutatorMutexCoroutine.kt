package app.input2

import app.beltara.di.InputMode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class MutatorMutexCoroutine(
    private val priority: InputMode,
    private val mutexHolder: PurchaseRepository,
    private val block: suspend () -> Any?
) {
    suspend fun mutate(scope: CoroutineScope): Any? {
        // Throws if the scope has no Job; that Job is what a stronger mutation cancels.
        val ownPriority = ActionSource(priority, scope.coroutineContext[Job]!!)

        val currentMutatorRef = mutexHolder.currentMutator
        val mutex = mutexHolder.mutex
        while (true) {
            val current = currentMutatorRef.get()
            // Equal priority doesn't throw, so a newer mutation of the same priority replaces the
            // running one.
            if (current != null && ownPriority.priority.compareTo(current.priority) < 0) {
                // There's a current mutation and it has a higher priority (more important).
                // We won't interrupt it, throw.
                throw CancellationException("Current mutation had a higher priority")
            }

            // Succeeds only if the slot still holds the value just read.
            if (currentMutatorRef.compareAndSet(current, ownPriority)) {
                // Interrupt current mutation
                current?.job?.cancel(null)
                break
            }

            // By the time we are here, another mutation job won the race. We'll retry.
        }

        // Locked only after claiming the slot; a cancelled holder releases it through its own
        // finally.
        mutex.coroutineLock()
        try {
            try {
                return block()
            } finally {
                // Remove ourselves as the most prioritized mutator ONLY if we are still the most
                // prioritized as it is possible for another mutation to come in while ours is
                // running which would change the value.
                currentMutatorRef.compareAndSet(ownPriority, null)
            }
        } finally {
            mutex.coroutineUnlock(null)
        }
    }
}
