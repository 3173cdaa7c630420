package app.billing2

import dispatchers.ApplicationScope
import repository.BillingRepository

/**
 * Holds the application scope and billing repository for ProductSink.
 */
class SubsPurchaseProcessor(
    val dispatchersProvider: ApplicationScope,
    val billingRepository: BillingRepository,
) : ProductSink
