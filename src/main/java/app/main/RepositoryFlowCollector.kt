package app.main

import app.repository.SubscriptionRepository

/**
 * Suspends while the state flow emits, handling each state in order.
 */
suspend fun AppDependencies.collectSubscriptionState() {
    (billing as SubscriptionRepository).subscriptionState.collect { subscriptionState -> onSubscriptionState(subscriptionState) }
}
