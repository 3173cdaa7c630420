/*
 * Models subscription status as undefined, unsubscribed, or subscribed.
 */
package org.bridera.beltara.models.billing

sealed interface SubscriptionState {

    data object Undefined : SubscriptionState

    data object Unsubscribed : SubscriptionState

    /**
     * Either detail may be null even in the subscribed state.
     */
    data class Subscribed(
        val purchaseInfo: PurchaseInfo?,
        val productInfo: ProductInfo?
    ) : SubscriptionState
}
