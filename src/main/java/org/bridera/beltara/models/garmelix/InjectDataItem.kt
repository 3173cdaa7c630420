/*
 * Models a closed set of per-product records, each keyed by productId with a currency code,
 * amount, display price and HtmlData variant; because the interface is sealed, a when over it can
 * cover all three cases without an else branch.
 */
package org.bridera.beltara.models.garmelix

sealed interface InjectDataItem {
    val productId: String

    data class Inapp(
        override val productId: String,
        val priceCurrencyCode: String,
        val priceAmount: Double,
        val formattedPrice: String,
        val htmlData: HtmlData.Inapp,
    ) : InjectDataItem

    data class Subs(
        override val productId: String,
        val htmlData: HtmlData.Subs,
        val priceCurrencyCode: String,
        val priceAmount: Double,
        val formattedPrice: String,
        val isTrialAvailable: Boolean?
    ) : InjectDataItem

    /**
     * This is not a subtype of Subs, so a check for Subs does not match it.
     */
    data class SubsIntroductory(
        override val productId: String,
        val htmlData: HtmlData.Subs,
        val priceCurrencyCode: String,
        val priceAmount: Double,
        val formattedPrice: String,
        val isTrialAvailable: Boolean?,
        val introductory: HtmlData.Introductory
    ) : InjectDataItem
}
