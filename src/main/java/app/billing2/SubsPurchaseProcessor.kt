package app.billing2

import app.di5.DispatchersProvider as ApplicationScope
import app.domain.BillingRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.bridera.beltara.models.billing.ProductInfo

/**
 * Holds the application scope and billing repository for ProductSink: the banner's GetProductInfo use case.
 */
class SubsPurchaseProcessor(
    val dispatchersProvider: ApplicationScope,
    val billingRepository: BillingRepository,
) : ProductSink {

    /** The store's details of [productId] (FindProductInfo's lookup), on the IO dispatcher. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getProductInfo(productId: String): ProductInfo? =
        withContext(dispatchersProvider.io, FindProductInfo(this, productId, null) as suspend CoroutineScope.() -> ProductInfo?)
}
