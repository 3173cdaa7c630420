/*
 * Returns to offset zero by scrolling by the negated current offset, so 300 scrolls by -300.
 */
package app.music.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy

class ScrollToStartAction(
    private val scroller: ScrollState,
) {
    suspend fun invoke(): Unit {
        scroller.scrollBy(-scroller.value.toFloat())
    }
}
