/*
 * Adapts an ItemLoader into a suspend function of a CoroutineScope that just calls load.
 */
package app.ui5

import app.loading.ItemLoader
import kotlinx.coroutines.CoroutineScope

class SuspendLoader(
    val state: ItemLoader,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.load()
    }
}
