package app.billing2

import app.di5.DispatchersProvider as ApplicationScope
import app.domain.BillingRepository

/**
 * Holds the application scope and billing repository for ProductStore.
 */
class InAppsPurchaseVerifier(
    val dispatchersProvider: ApplicationScope,
    val billingRepository: BillingRepository,
) : ProductStore
