/*
 * Buys one product through the repository's connection manager, throttling attempts with a
 * timestamp kept on the repository, and converts the three-way outcome into a PurchaseResult. The
 * purchase extension is the entry point, and each call builds a new PurchaseProductCoroutine and
 * runs execute once.
 */
package app.billing2

import android.os.SystemClock
import app.billing.BillingCatalog
import app.repository.SubscriptionRepository
import repository.PurchaseOutcome

/**
 * Starts the purchase of a product and maps the repository outcome to a result.
 * Repeated requests within one second are reported as unavailable.
 */
class PurchaseProductCoroutine(private val purchaseSource: InAppPurchaseSource, private val productId: String) {

    suspend fun execute(): PurchaseResult {
        // Throws ClassCastException unless the repository is a SubscriptionRepository, whose
        // connection manager and timestamp both paths use.
        val repository = purchaseSource.billingRepository as SubscriptionRepository
        val connMgr = repository.billingConnectionManager

        val outcome = when {
            // A product listed as consumable takes this branch even if it is also listed as a
            // subscription.
            productId in BillingCatalog.consumable -> {
                val now = SystemClock.elapsedRealtime()
                // Example: with lastUpdateTime 5000 and now 5800, 6000 > 5800 gives UNAVAILABLE;
                // at now 6000 the purchase proceeds.
                if (repository.lastUpdateTime + 1000 > now) {
                    PurchaseOutcome.UNAVAILABLE
                } else {
                    // Stamped before the purchase call, so a failed attempt also blocks retries
                    // for one second, and subscriptions share this same stamp.
                    repository.lastUpdateTime = now
                    if (connMgr.purchase(productId)) {
                        repository.lastPurchaseToken = productId
                        PurchaseOutcome.SUCCESS
                    } else {
                        repository.lastPurchaseToken = null
                        PurchaseOutcome.FAILURE
                    }
                }
            }

            else -> {
                BillingCatalog.productIds.contains(productId)
                // Products in neither list fail without touching the timestamp or
                // lastPurchaseToken.
                if (productId in BillingCatalog.subscriptions) {
                    val now = SystemClock.elapsedRealtime()
                    if (repository.lastUpdateTime + 1000 > now) {
                        PurchaseOutcome.UNAVAILABLE
                    } else {
                        repository.lastUpdateTime = now
                        val launched = connMgr.subscribe(productId)
                        if (launched) PurchaseOutcome.SUCCESS else PurchaseOutcome.FAILURE
                    }
                } else {
                    PurchaseOutcome.FAILURE
                }
            }
        }

        return when (outcome) {
            PurchaseOutcome.SUCCESS -> PurchaseResult.OK
            PurchaseOutcome.UNAVAILABLE -> PurchaseResult.CANCELED
            PurchaseOutcome.FAILURE -> PurchaseResult.FAIL
        }
    }
}

/** The banner's BuyProduct use case: buys [productId] (the page's GetSubscription callback). */
suspend fun InAppPurchaseSource.purchase(productId: String): PurchaseResult = PurchaseProductCoroutine(this, productId).execute()
