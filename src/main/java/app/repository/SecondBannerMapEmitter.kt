package app.repository

import org.bridera.beltara.models.billing.ProductInfo

/**
 * Forwards the offer products' details unchanged to offerEligibilityFlow and suspends until it accepts them.
 */
class SecondBannerMapEmitter(private val subscriptionRepository: SubscriptionRepository) {
    suspend operator fun invoke(map: Map<String, ProductInfo>) {
        subscriptionRepository.offerEligibilityFlow.emit(map)

    }
}
