package app.repository

class ProductRefreshAction(private val owner: SubscriptionRepository) {
    suspend operator fun invoke() {
        // No purchase to restore: the owning repository takes a null purchase.
        owner.applySubscriptionUpdate(null)
    }
}
