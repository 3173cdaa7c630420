package app.repository

/**
 * Forwards eligibility flags unchanged to offerEligibilityFlow and suspends until it accepts them.
 */
class SecondBannerMapEmitter(private val subscriptionRepository: SubscriptionRepository) {
    suspend operator fun invoke(map: Map<String, Boolean>) {
        subscriptionRepository.offerEligibilityFlow.emit(map)

    }
}
