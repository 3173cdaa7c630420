package app.main

import app.repository.SubscriptionRepository

class ObserveStateJob2(
    private val owner: AppDependencies2
) {

    suspend fun run() {
        val events = (owner.billingRepository as SubscriptionRepository).productEventFlow
        // Suspends for as long as productEventFlow keeps emitting without completing.
        events.collect(StateFilterCollector(PurchaseEventCollector(owner, 1), 1))
    }
}

/** The Application's start of the outer-purchase notification on the store's product events. */
suspend fun AppDependencies2.startMainFlowCollector() = ObserveStateJob2(this).run()
