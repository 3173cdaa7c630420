/*
 * Emits the given product-details map unchanged on subscriptionRepository's historyFlow,
 * suspending the caller until emit returns.
 */
package app.repository

import org.bridera.beltara.models.billing.ProductInfo

class BannerMapEmitter(private val subscriptionRepository: SubscriptionRepository) {
    suspend operator fun invoke(map: Map<String, ProductInfo>) {
        subscriptionRepository.historyFlow.emit(map)
    }
}
