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

/**
 * The Application's start of the billing reconnect each time the app comes to the foreground: the
 * app state of the store's repository through StateFilterCollector kind 0 (FOREGROUND only) into
 * PurchaseEventCollector kind 0, the pair beside ObserveStateJob2's kind 1 pair; nothing else
 * collects into that kind.
 */
suspend fun AppDependencies2.startObserveQuickRefresh() {
    (billingRepository as SubscriptionRepository).appStateRepository.appState.collect(StateFilterCollector(PurchaseEventCollector(this, 0), 0))
}
