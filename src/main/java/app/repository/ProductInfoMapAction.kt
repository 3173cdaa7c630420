/*
 * Converts each product's data to product info under the same key, then emits the whole map in one
 * go on the repository's product details flow.
 */
package app.repository

import app.billing.ProductData

class ProductInfoMapAction(
    private val owner: SubscriptionRepository,
    private val productMap: Map<String, ProductData>
) {

    suspend operator fun invoke() {
        owner.productDetailsFlow.emit(productMap.map { it.key to owner.toProductInfo(it.value) }.toMap())
    }
}
