package app.banner

import L.G_2
import L.c_2
import androidx.compose.runtime.State

private class PageStateCollector2(private val repository: c_2, private val state: State<ViewState>) {
    /**
     * Reads the current page once per call and does not watch for later changes.
     */
    suspend operator fun invoke() {
        val currentPage = state.value.currentPage
        G_2.g(repository, currentPage)
    }
}
