/*
 * Collects subscription updates and records the subscribed product id as an Amplitude user
 * property.
 */
package app.main

import org.bridera.beltara.models.billing.SubscriptionState
import kotlinx.coroutines.flow.FlowCollector

class PurchaseUpdateListener(
    private val owner: AppDependencies,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // Any value that is not a SubscriptionState throws here, while other states or a missing
        // productInfo leave the property untouched.
        val state = value as SubscriptionState
        (state as? SubscriptionState.Subscribed)
            ?.productInfo?.let { productInfo ->
                owner.amplitude.setStringUserProperty("product_id", productInfo.productId)
            }
    }
}
