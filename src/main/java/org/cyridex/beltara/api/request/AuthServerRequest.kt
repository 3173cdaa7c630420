/*
 * Serializable body for checking a store purchase; its four fields are written under snake_case
 * JSON keys.
 */
package org.cyridex.beltara.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AuthServerRequest(
    @SerialName("purchase_type") val purchaseType: PurchaseType,
    @SerialName("order_id") val orderId: String,
    @SerialName("purchase_token") val purchaseToken: String,
    @SerialName("product_id") val productId: String
) {
    @Serializable
    enum class PurchaseType {
        @SerialName("subscription")
        SUBSCRIPTION,

        /**
         * IN_APP is written as "inapp", with no underscore, unlike the constant's name.
         */
        @SerialName("inapp")
        IN_APP
    }
}
