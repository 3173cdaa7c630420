/*
 * Closed set of product detail shapes: subscriptions carry a list of pricing phases, and in-app
 * items carry a single price.
 */
package org.bridera.beltara.models.billing

sealed interface ProductDetails {
    data class Subs(
        val title: String,
        val description: String,
        val pricingPhases: List<PricingPhase>,
    ) : ProductDetails

    data class Inapp(
        val title: String,
        val description: String,
        val formattedPrice: String,
        val priceAmount: Double,
        val priceCurrencyCode: String,
    ) : ProductDetails
}
