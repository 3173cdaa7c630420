/*
 * Holds one purchase's data alongside its ProductInfo; productId is a separate field and is not
 * read from productInfo.
 */
package org.bridera.beltara.models.billing

/**
 * When omitted, a purchase is marked not consumed, internal and not new.
 */
data class PurchaseInfo(
    val productInfo: ProductInfo,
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
    val isInternal: Boolean = true,
    val isNewPurchase: Boolean = false,
)
