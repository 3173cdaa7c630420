/*
 * Ties a product id to its type tag and details; only isConsumable is mutable.
 */
package org.bridera.beltara.models.billing

data class ProductInfo(
    val productId: String,
    val type: Type,
    val productDetails: ProductDetails,
    var isConsumable: Boolean = false,
) {
    enum class Type {
        SUBSCRIPTION,
        INAPP
    }
}
