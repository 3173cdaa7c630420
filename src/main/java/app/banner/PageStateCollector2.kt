/*
 * When invoked, animates the pager to the current page held in the given ViewState, suspending
 * until the scroll animation ends.
 */
package app.banner

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

private class PageStateCollector2(private val repository: PagerState, private val state: State<ViewState>) {
    suspend operator fun invoke() {
        val currentPage = state.value.currentPage
        repository.animateScrollToPage(currentPage)
    }
}
