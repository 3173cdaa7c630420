/*
 * Forwards every purchase event from collectPurchaseSomeProduct to an EventCollector built with
 * the view model and the value 2.
 */
package app.banner

import app.cover.EventCollector

internal class SubscriptionCollectLambda(private val viewModel: BannerViewModel) {
    suspend operator fun invoke() {
        viewModel.purchaseRepository.collectPurchaseSomeProduct()
            .collect(EventCollector(viewModel, 2))
    }
}
