package app.repository

/**
 * Forwards the map unchanged to historyFlow and suspends until that flow accepts it.
 */
class BannerMapEmitter(private val subscriptionRepository: SubscriptionRepository) {
    suspend operator fun invoke(map: Map<String, Double>) {
        subscriptionRepository.historyFlow.emit(map)
    }
}
