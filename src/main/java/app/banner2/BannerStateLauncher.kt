/*
 * Passes the loading flag and bannerState into bannerDisplayFlow, and re-runs it with the latest
 * pair whenever either flow emits.
 */
package app.banner2

import app.main.ConsentInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal class BannerStateLauncher(private val owner: MainViewModel) {
    suspend fun launch(scope: CoroutineScope) {
        val loading = (owner.mandatoryEventsInteractor as ConsentInteractor).loading
        val banner = owner.bannerState
        // No call happens until both flows have emitted once.
        combine(
            loading,
            banner,
        ) { enabled, visible -> owner.bannerDisplayFlow(enabled, visible) }.collect()
    }
}
