package app.repository

import app.billing.BillingCatalog as ProductIdCatalog
import kotlinx.coroutines.flow.FlowCollector
import org.bridera.beltara.models.billing.PurchaseInfo

/**
 * Both kinds run the same catalog membership test, and the delegate is taken but never stored or
 * called.
 */
class ProductCheckCollector(
    delegate: FlowCollector<PurchaseInfo>,
    private val kind: Int,
) : FlowCollector<PurchaseInfo> {

    // The lookup result is not used and nothing is forwarded to the delegate.
    override suspend fun emit(value: PurchaseInfo) {
        when (kind) {
            0 -> {
                ProductIdCatalog.productIds.contains(value.productId)
            }
            else -> {
                ProductIdCatalog.productIds.contains(value.productId)
            }
        }
    }
}
