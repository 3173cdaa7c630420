/*
 * Converts Play Billing results into the billing layer's own classes and keeps no state of its
 * own. toProductData turns product details into ProductData that holds either one-time or
 * subscription price data. toPurchaseData reuses it for the purchase's first product, so both
 * share one price conversion. toRecord keeps only a history record's first product and its
 * purchase time.
 */
package app.mapping

import app.billing.HistoryRecord
import app.billing.InappDetailsData
import app.billing.ProductData
import app.billing.PurchaseData
import app.billing.SubsDetailsData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.RecurrenceMode
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import java.time.Period

/** Maps Play Billing's product, purchase and history types onto the billing layer's data. */
object QueryBuilderUtil {

    fun toProductData(details: ProductDetails): ProductData {
        val inapp = details.oneTimePurchaseOfferDetails
        // One-time data needs both the INAPP type and one-time offer details; any other product
        // takes the subscription branch, including an INAPP product that lacks those details.
        val data = if (details.productType == BillingClient.ProductType.INAPP && inapp != null) {
            // Micros become units by dividing by a million, so 1990000 gives 1.99.
            InappDetailsData(details.title, details.description, inapp.formattedPrice,
                inapp.priceAmountMicros / 1_000_000.0, inapp.priceCurrencyCode)
        } else {
            // Only the first subscription offer's phases are read; with no offer the list is empty
            // rather than null.
            val phases = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList.orEmpty()
            SubsDetailsData(details.title, details.description, phases.map {
                // Period.parse reads an ISO-8601 period such as P1M and throws
                // DateTimeParseException on any other text.
                SubsDetailsData.Phase(it.formattedPrice, it.priceAmountMicros / 1_000_000.0, it.priceCurrencyCode,
                    Period.parse(it.billingPeriod), when (it.recurrenceMode) {
                        RecurrenceMode.FINITE_RECURRING -> SubsDetailsData.Recurrence.FINITE
                        RecurrenceMode.INFINITE_RECURRING -> SubsDetailsData.Recurrence.INFINITE
                        else -> SubsDetailsData.Recurrence.NON
                    }, it.billingCycleCount)
            })
        }
        val type = if (details.productType == BillingClient.ProductType.SUBS) ProductData.Type.SUBSCRIPTION else ProductData.Type.INAPP
        return ProductData(details.productId, type, data)
    }

    fun toRecord(record: PurchaseHistoryRecord, isInApp: Boolean): HistoryRecord =
        HistoryRecord(record.products.first(), record.purchaseTime)

    /** The purchase of its first product, whose details must be among [details]. */
    fun toPurchaseData(purchase: Purchase, details: Map<String, ProductDetails?>): PurchaseData {
        val productId = purchase.products.first()
        // getValue throws when the product id is not a key of the map, and !! throws when its
        // entry is null.
        return PurchaseData(
            toProductData(details.getValue(productId)!!), purchase.purchaseState,
            purchase.developerPayload, purchase.isAcknowledged, purchase.isAutoRenewing,
            purchase.orderId.orEmpty(), purchase.originalJson, purchase.packageName,
            purchase.purchaseTime, purchase.purchaseToken, purchase.signature, productId,
        )
    }
}
