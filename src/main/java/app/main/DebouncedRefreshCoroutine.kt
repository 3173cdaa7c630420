/*
 * Merges navigation and event values, drops consecutive repeats, and passes a value on only after
 * 100 ms with no newer one.
 */
package app.main

import app.emit.StateHandlerImpl
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge

suspend fun ConsentInteractor.startDebounceRefresher() {
    val flows = arrayOf((trackerScreenNavigation as StateHandlerImpl).leftFlow, events)
    val debounced = merge(*flows).distinctUntilChanged().debounce(100L)
    // Both merged sources end up in ConsentCollector with id 2.
    debounced.collect(ConsentCollector(this, 2))
}
