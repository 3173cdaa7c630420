/*
 * A FileCache that hands out the billing repository's own subscription StateFlow, so each
 * collector first receives its current value and then every later change.
 */
package app.billing2

import app.di5.DispatchersProvider as ApplicationScope
import app.domain.BillingRepository
import kotlinx.coroutines.flow.StateFlow
import org.bridera.beltara.models.billing.SubscriptionState

class SubsPurchaseVerifier(
    val dispatchersProvider: ApplicationScope,
    val billingRepository: BillingRepository,
) : FileCache {

    /** The banner's CollectSubscriptionState use case: the store's subscription state. */
    fun collectSubscriptionState(): StateFlow<SubscriptionState> = billingRepository.subscriptionState
}
