/*
 * Jumps the list to startIndex when it lies before the first or after the last visible item,
 * clamping a negative index to zero.
 */
package app.music.ui

import androidx.compose.foundation.lazy.LazyListState

class PrefetchRangeCoroutine(
    private val listState: LazyListState,
    private val startIndex: kotlin.Int,
) {
    suspend fun invoke(): Unit {
        try {
            val state = listState.layoutInfo
            val tiles = state.visibleItemsInfo
            // first() throws on an empty visible list, and the catch below turns that into a
            // no-op.
            val firstSeen = tiles.first().index
            val lastSeen = tiles.last().index
            val clamped = if (startIndex < 0) 0 else startIndex
            if (firstSeen > startIndex) {
                listState.scrollToItem(clamped)
            }
            if (lastSeen < startIndex) {
                listState.scrollToItem(clamped)
            }
        } catch (_: Throwable) {
            // failures are ignored
        }
    }
}
