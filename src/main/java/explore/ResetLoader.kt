package explore

/**
 * Clears the latest explore result, refreshes the explore data
 * and ends the loading state.
 */
internal class ResetLoader(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        viewModel.exploreInteractor.run {
            latestResultFlow.value = null
            refreshPopularIfOnline()
        }
        // isLoading clears only after refreshPopularIfOnline returns.
        viewModel.isLoading.value = false
    }
}
