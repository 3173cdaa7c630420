package app.billing2

import dispatchers.ApplicationScope
import repository.BillingRepository

/**
 * Holds the application scope and billing repository for PurchaseObserver.
 */
class SubsPurchaseSource(
    val dispatchersProvider: ApplicationScope,
    val billingRepository: BillingRepository,
) : PurchaseObserver
