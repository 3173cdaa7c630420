package app.billing2

import app.di5.DispatchersProvider as ApplicationScope
import app.domain.BillingRepository

/**
 * Holds the application scope and billing repository for ProductSink.
 */
class SubsPurchaseProcessor(
    val dispatchersProvider: ApplicationScope,
    val billingRepository: BillingRepository,
) : ProductSink
