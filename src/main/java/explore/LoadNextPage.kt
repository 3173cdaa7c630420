package explore

/**
 * Loader responsible for fetching the next explore music page while
 * updating all paging state.
 */
internal class LoadNextPage(
    private val viewModel: ExploreViewModel2
) {
    /**
     * Loads the current page and prepares pagination metadata.
     * Executes only when loading is allowed.
     */
    suspend operator fun invoke() {
        // nextIndex and pageIndexState read the same counter, so the guard below compares one
        // value.
        val nextIndex =  viewModel.pageIndex.intValue
        val loadState =  viewModel.loadState
        val pageIndexState = viewModel.pageIndex

        // A first load at index 0 always runs; later pages run only while more remain and no load
        // is in progress.
        if(nextIndex != 0 &&  (pageIndexState.intValue == 0 || ! viewModel.hasMore.value || loadState.value != LoadState.DEFAULT))
            return

        val initialLoading = pageIndexState.intValue == 0
        loadState.value = if (initialLoading) LoadState.LOADING else LoadState.PAGINATING

        val currentPage = pageIndexState.intValue
        val result = viewModel.loadPage(currentPage)
        result.onSuccess {
            // Only a full page of 20 advances the index; a shorter page ends paging.
            viewModel.hasMore.value = it.items.size == 20
            loadState.value = LoadState.DEFAULT
            if (viewModel.hasMore.value) {
                pageIndexState.intValue++
            }
        }
        // Failing the first page shows an error, failing a later page ends paging.
        result.onFailure {
            loadState.value =
                if (pageIndexState.intValue == 0) LoadState.ERROR else LoadState.PAGINATION_EXHAUST
        }

        // Cleared after both success and failure.
        viewModel.isLoading.value = false
    }
}
