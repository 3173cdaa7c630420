/*
 * Holds one purchase's product id, token and subscription flag as a value.
 */
package org.bridera.beltara.models.billing

data class BillingServerPurchase(
    val productId: String,
    val purchaseToken: String,
    val isSubscription: Boolean
)
