/*
 * Passes on the billing repository's shared flow of store purchases, adding no operators or
 * dispatcher switch of its own.
 */
package app.billing

import app.billing2.PurchaseRepository
import app.di5.DispatchersProvider
import app.domain.BillingRepository
import kotlinx.coroutines.flow.SharedFlow
import org.bridera.beltara.models.billing.PurchaseInfo

/** The purchases the store reports while a banner is shown. */
class CollectPurchaseSomeProduct(
    val dispatchers: DispatchersProvider,
    val billingRepository: BillingRepository,
) : PurchaseRepository, app.billing2.ProductCollector {

    /**
     * Because this is a SharedFlow, a collector that starts after a purchase is emitted receives
     * that purchase only if the repository's flow replays it.
     */
    fun collectPurchaseSomeProduct(): SharedFlow<PurchaseInfo> = billingRepository.purchaseSharedFlow
}
