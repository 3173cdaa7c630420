/*
 * Holds a product id with a currency code and a numeric price amount; the subscription case also
 * keeps its HtmlData.Subs and a nullable trial flag.
 */
package org.cyridex.beltara.models.garmelix

sealed interface InjectDataItem {

    val productId: String

    data class Inapp(
        override val productId: String,
        val priceCurrencyCode: String,
        val priceAmount: Double,
    ) : InjectDataItem

    data class Subs(
        override val productId: String,
        val htmlData: HtmlData.Subs,
        val priceCurrencyCode: String,
        val priceAmount: Double,
        val isTrialAvailable: Boolean?
    ) : InjectDataItem
}
