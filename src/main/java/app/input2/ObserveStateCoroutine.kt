/*
 * Passes the input source to DbUtil.observe, with a PendingUpdateListener built from the given
 * scope and ScrollDispatcher.
 */
package app.input2

import app.music.util.DbUtil
import app.ui4.ScrollDispatcher
import kotlinx.coroutines.CoroutineScope
import pointer.InputSource

class ObserveStateCoroutine(
    val source: InputSource,
    val inputController: ScrollDispatcher,
) {
    suspend fun observe(scope: CoroutineScope) {
        DbUtil.observe(source, PendingUpdateListener(scope, inputController))
    }
}
