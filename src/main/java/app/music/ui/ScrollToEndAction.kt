/*
 * Scrolls to the end by the remaining distance; for example, value 300 and maxValue 1000 scroll by
 * 700.
 */
package app.music.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy

class ScrollToEndAction(
    private val scroller: ScrollState,
) {
    suspend fun invoke(): Unit {
        scroller.scrollBy((scroller.maxValue - scroller.value).toFloat())
    }
}
