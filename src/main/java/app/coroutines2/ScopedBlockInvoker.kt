package app.coroutines2

import app.dispatch.DispatcherHolder
import app.ui.support.AppUtils
import geometry.ScopeWrapper
import input.ActionSource
import input.MusicController

/**
 * Waits for the first event, consumes it, passes its position to [block],
 * then waits for the matching release and consumes it as well.
 */
class ScopedBlockInvoker(private val block: (ScopeWrapper) -> Unit) {

    /**
     * Non-null only from the first wait until block returns, since it is cleared before waiting
     * for the release.
     */
    var scope: ActionSource? = null
    suspend fun invoke(scope: ActionSource) {
        this.scope = scope
        val pointerEvent = AppUtils.waitForFirstReadyItem(scope)
        // The first event is consumed before block runs.
        pointerEvent.dispose()


        val scopeWrapper = ScopeWrapper(pointerEvent.changes)
        block(scopeWrapper)
        this.scope = null
        DispatcherHolder.awaitRelease(scope, MusicController.Main)?.dispose()
    }

}
