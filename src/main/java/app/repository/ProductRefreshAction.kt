package app.repository

class ProductRefreshAction(private val owner: SubscriptionRepository) {
    suspend operator fun invoke() {
        // Reloads products through the owning repository, passing null.
        owner.loadAndApply(null)
    }
}
