package app.banner2

import app.main.RateReviewCoordinator
import kotlinx.coroutines.CoroutineScope

class SubscriptionCollector(private val viewModel: MainViewModel) {
    /**
     * Each banner action reaches branch 4, which updates toastState with the mapped state.
     */
    suspend operator fun invoke(c: CoroutineScope) {
        val flow = (viewModel.downloadCallback as RateReviewCoordinator).flow
        val snapshot = StateFlowCollector(viewModel, 4)
        flow.collect(snapshot)
    }
}
