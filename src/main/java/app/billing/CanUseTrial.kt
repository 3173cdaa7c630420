package app.billing

import app.billing2.ProductRepository
import app.di5.DispatchersProvider
import app.domain.BillingRepository

/** Whether a subscription's introductory (trial) phase can still be had: the banners' hasTrial. */
class CanUseTrial(
    val dispatchers: DispatchersProvider,
    val billingRepository: BillingRepository,
) : ProductRepository {

    fun isTrialAvailable(productId: String): Boolean = billingRepository.isIntroOfferAvailable(productId)
}
