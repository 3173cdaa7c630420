package app.main

import app.repository.SubscriptionRepository

/**
 * Suspends while the state flow emits, handling each state in order.
 */
suspend fun AppDependencies.collectSubscriptionState() {
    (billing as SubscriptionRepository).subscriptionState.collect { subscriptionState -> onSubscriptionState(subscriptionState) }
}

/** Each subscription state goes to PurchaseUpdateListener, which keeps the subscribed product as a user property. */
suspend fun AppDependencies.onSubscriptionState(state: Any) = PurchaseUpdateListener(this).emit(state)
