/*
 * Suspending action that puts the held item into the cache, then fires the optional completion
 * signal.
 */
package app.beltara.di

import cache.CachedItem
import cache.ItemCache
import coroutines.CompletionSignal

class DeferredSuspendAction(val collector: ItemCache, val value: CachedItem, val completion: CompletionSignal?) {
    suspend fun run() {
        collector.put(value)
        completion?.signal()
    }
}
