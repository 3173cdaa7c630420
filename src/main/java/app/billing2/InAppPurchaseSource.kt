package app.billing2

import dispatchers.ApplicationScope
import repository.BillingRepository

/**
 * Holds the application scope and billing repository for ProductListener.
 */
class InAppPurchaseSource(
    val dispatchersProvider: ApplicationScope,
    val billingRepository: BillingRepository,
) : ProductListener
