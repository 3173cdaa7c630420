package app.billing

import java.time.Period

/** A store product as the billing layer hands it on: its id, its kind and its prices. */
data class ProductData(val id: String, val type: Type, val details: DetailsData) {
    enum class Type { SUBSCRIPTION, INAPP }
}

/** The prices of a product: one price for an in-app product, pricing phases for a subscription. */
sealed interface DetailsData

data class InappDetailsData(
    val title: String,
    val description: String,
    val formattedPrice: String,
    val priceAmount: Double,
    val priceCurrencyCode: String,
) : DetailsData

data class SubsDetailsData(
    val title: String,
    val description: String,
    val pricingPhases: List<Phase>,
) : DetailsData {
    data class Phase(
        val formattedPrice: String,
        val priceAmount: Double,
        val priceCurrencyCode: String,
        val subscriptionPeriod: Period,
        val recurrence: Recurrence,
        val billingCycleCount: Int?,
    )

    enum class Recurrence { FINITE, INFINITE, NON }
}

/** A store purchase of [product], with the fields of the store's purchase record. */
data class PurchaseData(
    val product: ProductData,
    val purchaseState: Int,
    val developerPayload: String,
    val isAcknowledged: Boolean,
    val isAutoRenewing: Boolean,
    val orderId: String,
    val originalJson: String,
    val packageName: String,
    val purchaseTime: Long,
    val purchaseToken: String,
    val signature: String,
    val productId: String,
    val isConsumed: Boolean = false,
)

/** One record of the store's purchase history. */
data class HistoryRecord(val sku: String, val purchaseTime: Long)
