/*
 * Lazily yields items from the owner's sequence while they pass the owner's predicate, using a
 * state of -1 for not yet computed, 1 for an item pending and 0 for finished.
 */
package app.filter

import java.util.NoSuchElementException

class FilteringIterator(val owner: FilterSpec) : Iterator<Any?> {
    private val iterator = owner.sequence.iterator()
    private var pendingItem: Any? = null
    private var state = -1

    // Only the next element is examined; iteration ends at the first one that fails the predicate.
    private fun computeNext() {
        val iterator = iterator
        if (iterator.hasNext()) {
            val next = iterator.next()
            if (owner.predicate(next)) {
                pendingItem = next
                state = 1
                return
            }
        }
        // Once 0, the state stays 0, because hasNext only recomputes at -1 and next throws before
        // it could reset.
        state = 0
    }

    override fun hasNext(): Boolean {
        if (state == -1) {
            computeNext()
        }
        return state == 1
    }

    override fun next(): Any? {
        if (state == -1) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val result = pendingItem
        // Resetting to -1 makes the next call pull a fresh item from the source.
        pendingItem = null
        state = -1
        return result
    }
}
