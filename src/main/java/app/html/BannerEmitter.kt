/*
 * Emits one Unit on the resolver's events each time run is called.
 */
package app.html

import kotlinx.coroutines.CoroutineScope

internal class BannerEmitter(
    private val banner: BannerUrlResolver
) {
    suspend fun run(scope: CoroutineScope) {
        banner.events.emit(Unit)
    }
}
