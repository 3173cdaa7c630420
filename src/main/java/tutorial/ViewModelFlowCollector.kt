/*
 * Forwards each non-null purchase info from the player view model's flow to onPurchaseInfoChanged.
 */
package tutorial

internal class ViewModelFlowCollector(private val viewModel: TutorialViewModel) {
    suspend fun collect() {
        val flow = viewModel.playerViewModel.purchaseInfoChangedFlow
        flow.collect { vm ->
            vm?.let { viewModel.onPurchaseInfoChanged(it) }
        }
    }
}
