/*
 * Premium status: none, not yet known, or active with optional purchase and product info.
 */
package org.cyridex.beltara.models.billing

sealed class PremiumState {
    data object NoPremium : PremiumState()
    data object Undefined : PremiumState()
    data class Premium(
        val purchaseInfo: PurchaseInfo?,
        val productInfo: ProductInfo?
    ) : PremiumState()
}
