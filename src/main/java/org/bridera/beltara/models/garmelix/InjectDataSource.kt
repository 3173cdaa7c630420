package org.bridera.beltara.models.garmelix

import W8.l
import Zb.A_2
import Zb.z_2
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency

/**
 * Serialises purchasable items into a script the page runs. Each item is stored under its product
 * id inside an "inapps" object.
 */
data class InjectDataSource(
    val items: List<InjectDataItem>,
) {

    companion object {
        private const val MAXIMUM_FRACTION_DIGITS = 2
        private val currencyCodesWithSpace = listOf(
            "RUB"
        )
    }

    // Builds the script that assigns the products, keyed by product id, to the page's injectdata
    fun json(
        priceFormatter: NumberFormat
    ): String {
        return buildString {
            // The "javascript:" prefix makes the result a script that assigns the object to the
            // page's injectdata variable.
            append("javascript:injectdata = ")
            val inapps = A_2()
            items.forEach { item: InjectDataItem ->
                inapps.a(
                    when (item) {
                        is InjectDataItem.Subs -> buildItem(
                            htmlData = item.htmlData,
                            formattedPrice = item.formattedPrice,
                            priceCurrencyCode = item.priceCurrencyCode,
                            priceAmount = item.priceAmount,
                            isTrialAvailable = item.isTrialAvailable,
                            priceFormatter = priceFormatter
                        )
                        is InjectDataItem.SubsIntroductory -> buildItem(
                            htmlData = item.htmlData as HtmlData.Subs.SubsIntroductoryData,
                            formattedPrice = item.formattedPrice,
                            priceCurrencyCode = item.priceCurrencyCode,
                            priceAmount = item.priceAmount,
                            isTrialAvailable = item.isTrialAvailable,
                            priceFormatter = priceFormatter,
                            introductory = item.introductory
                        )
                        is InjectDataItem.Inapp -> buildItem(
                            htmlData = item.htmlData,
                            priceCurrencyCode = item.priceCurrencyCode,
                            priceAmount = item.priceAmount,
                            priceFormatter = priceFormatter,
                            formattedPrice = item.formattedPrice
                        )
                    },
                    item.productId
                )
            }
            val root = A_2()
            root.a(z_2(inapps.a), "inapps")
            append(z_2(root.a))
        }
    }

    private fun buildItem(
        htmlData: HtmlData.Subs,
        formattedPrice: String,
        priceCurrencyCode: String,
        priceAmount: Double,
        isTrialAvailable: Boolean?,
        priceFormatter: NumberFormat,
    ): z_2 {
        val builder = A_2()
        // Reconfigures and returns the caller's formatter in place, so the settings carry over to
        // later calls. Currency.getInstance throws IllegalArgumentException for an unknown code,
        // even when no rated price is written.
        val format = priceFormatter.applyCurrencyCode(priceCurrencyCode)
        l.H(builder, "duration", htmlData.duration)
        l.I(builder, "duration_type", htmlData.durationType)
        l.I(builder, "price", formattedPrice)
        val durationRate = htmlData.durationRate
        if (durationRate != null) {
            // For example, priceAmount 10.0 with durationRate 0.25 gives a rated amount of 2.5.
            // Float conversion error, such as 0.1f times 10.0, falls beyond the two-digit
            // rounding.
            l.I(builder, "rated_price", format.format(priceAmount * durationRate.toFloat()))
            l.H(builder, "duration_rate", durationRate.toFloat())
        }
        // Trial fields are written only for SubsTrialData. Other subscription data gets duration
        // and price keys only.
        if (htmlData is HtmlData.Subs.SubsTrialData) {
            l.G(builder, isTrialAvailable)
            l.H(builder, "trial_duration", htmlData.trialDuration)
            l.I(builder, "trial_duration_type", htmlData.trialDurationType)
        }
        return z_2(builder.a)
    }

    private fun buildItem(
        htmlData: HtmlData.Subs.SubsIntroductoryData,
        formattedPrice: String,
        priceCurrencyCode: String,
        priceAmount: Double,
        isTrialAvailable: Boolean?,
        priceFormatter: NumberFormat,
        introductory: HtmlData.Introductory
    ): z_2 {
        val builder = A_2()
        val format = priceFormatter.applyCurrencyCode(priceCurrencyCode)
        l.H(builder, "duration", htmlData.duration)
        l.I(builder, "duration_type", htmlData.durationType)
        l.I(builder, "price", formattedPrice)
        val durationRate = htmlData.durationRate
        if (durationRate != null) {
            l.I(builder, "rated_price", format.format(priceAmount * durationRate.toFloat()))
            l.H(builder, "duration_rate", durationRate.toFloat())
        }
        // Trial fields are always written here, whatever isTrialAvailable holds.
        l.G(builder, isTrialAvailable)
        l.H(builder, "trial_duration", htmlData.trialDuration)
        l.I(builder, "trial_duration_type", htmlData.trialDurationType)

        val introductoryBuilder = A_2()
        introductoryBuilder.putIntroductoryFields(htmlData = htmlData, introductory = introductory)
        // The introductory object is nested under its own key rather than merged into the item.
        builder.a(z_2(introductoryBuilder.a), "introductory")
        return z_2(builder.a)
    }

    /**
     * In-app items have no duration or trial, only the price and the optional rate.
     */
    private fun buildItem(
        htmlData: HtmlData.Inapp,
        priceCurrencyCode: String,
        priceAmount: Double,
        priceFormatter: NumberFormat,
        formattedPrice: String
    ): z_2 {
        val builder = A_2()
        val format = priceFormatter.applyCurrencyCode(priceCurrencyCode)
        l.I(builder, "price", formattedPrice)
        val durationRate = htmlData.durationRate
        if (durationRate != null) {
            l.I(builder, "rated_price", format.format(priceAmount * durationRate.toFloat()))
            l.H(builder, "duration_rate", durationRate.toFloat())
        }
        return z_2(builder.a)
    }

    // For the listed currency codes a space is appended to the currency symbol
    private fun NumberFormat.applyCurrencyCode(code: String): NumberFormat {
        maximumFractionDigits = MAXIMUM_FRACTION_DIGITS
        currency = Currency.getInstance(code)
        // Only a DecimalFormat exposes symbols to edit. Other NumberFormat types keep the symbol
        // unchanged.
        if (this is DecimalFormat && currencyCodesWithSpace.contains(code)) {
            decimalFormatSymbols = decimalFormatSymbols.apply {
                currencySymbol += " "
            }
        }
        return this
    }

    /**
     * These keys are camelCase, unlike the item's snake_case keys. The price comes from the
     * introductory argument, and the other values come from htmlData.introductory.
     */
    private fun A_2.putIntroductoryFields(
        htmlData: HtmlData.Subs.SubsIntroductoryData,
        introductory: HtmlData.Introductory
    ) {
        l.H(this, "duration", htmlData.introductory.duration)
        l.I(this, "durationType", htmlData.introductory.durationType)
        l.I(this, "price", introductory.formattedPrice)
        l.I(this, "paymentMode", htmlData.introductory.paymentMode)
        l.H(this, "numberOfPeriods", htmlData.introductory.numberOfPeriods)
    }
}
