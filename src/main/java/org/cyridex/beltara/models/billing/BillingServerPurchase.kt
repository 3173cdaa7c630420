/*
 * Holds one purchase's product id, token and subscription flag.
 */
package org.cyridex.beltara.models.billing

data class BillingServerPurchase(
    val productId: String,
    val purchaseToken: String,
    val isSubscription: Boolean
)
