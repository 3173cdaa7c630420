/*
 * Runs purchaseMapper.mapPurchases for the history product IDs and then the offer product IDs,
 * with callbacks that emit each resulting map on historyFlow or offerEligibilityFlow respectively.
 */
package app.repository

import app.billing.BillingCatalog
import app.billing.ProductData
import kotlinx.coroutines.CoroutineScope
import java.util.LinkedHashMap

internal class BannerLoadCoroutine(
    private val purchaseMapper: PurchaseMapper,
    private val banners: LinkedHashMap<String, ProductData>,
    private val subscriptionRepository: SubscriptionRepository
) {
    suspend operator fun invoke(scope: CoroutineScope) {
       purchaseMapper.mapPurchases(BillingCatalog.historyProductIds,banners) { BannerMapEmitter(subscriptionRepository)(it) }
       purchaseMapper.mapPurchases(BillingCatalog.offerProductIds,banners) { SecondBannerMapEmitter(subscriptionRepository)(it) }
    }
}
