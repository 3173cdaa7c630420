/*
 * Turns the held products into a JavaScript assignment of injectdata to an object whose inapps
 * member maps each product id to a JSON entry; json() picks a buildItem overload by item subtype,
 * so subscriptions add duration and trial details while in-app items get only a formatted price.
 */
package org.cyridex.beltara.models.garmelix

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.text.NumberFormat
import java.util.Currency

internal data class InjectDataSource(
    val items: List<InjectDataItem>,
) {
    private fun buildItem(
        data: HtmlData.Subs,
        priceCurrencyCode: String,
        priceAmount: Double,
        isTrialAvailable: Boolean?,
    ): JsonObject = buildJsonObject {
        // Formats in the default locale's currency style with at most two decimals;
        // Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217.
        val priceFormat = NumberFormat.getCurrencyInstance().apply {
            maximumFractionDigits = MAXIMUM_FRACTION_DIGITS
            currency = Currency.getInstance(priceCurrencyCode)
        }

        put("duration", data.duration)
        put("duration_type", data.durationType)
        put("price", priceFormat.format(priceAmount))

        // The rated price is the full price scaled by the rate, e.g. 12.0 with rate 0.25 gives
        // 3.0, formatted like the price.
        if (data.durationRate != null) {
            val realRate = data.durationRate.toFloat()
            put("rated_price", priceFormat.format(priceAmount * realRate))
            put("duration_rate", realRate)
        }

        // Trial fields appear only for the trial subtype, and a null isTrialAvailable is written
        // as JSON null.
        if (data is HtmlData.Subs.SubsTrialData) {
            put("trial_available", isTrialAvailable)
            put("trial_duration", data.trialDuration)
            put("trial_duration_type", data.trialDurationType)
        }
    }

    private fun buildItem(
        priceCurrencyCode: String,
        priceAmount: Double,
    ): JsonObject = buildJsonObject {
        val priceFormat = NumberFormat.getCurrencyInstance().apply {
            maximumFractionDigits = MAXIMUM_FRACTION_DIGITS
            currency = Currency.getInstance(priceCurrencyCode)
        }

        put("price", priceFormat.format(priceAmount))
    }

    fun json(): String = buildString {
        // This prefix lets the string be loaded as a javascript: URL that runs the assignment.
        append("javascript:injectdata = ")
        append(
            buildJsonObject {
                put(
                    "inapps",
                    buildJsonObject {
                        // Items sharing a productId overwrite each other in the builder, so the
                        // last one wins.
                        items.forEach {
                            put(
                                it.productId,
                                when (it) {
                                    is InjectDataItem.Subs -> buildItem(
                                        data = it.htmlData,
                                        priceCurrencyCode = it.priceCurrencyCode,
                                        priceAmount = it.priceAmount,
                                        isTrialAvailable = it.isTrialAvailable,
                                    )
                                    is InjectDataItem.Inapp -> buildItem(
                                        priceCurrencyCode = it.priceCurrencyCode,
                                        priceAmount = it.priceAmount,
                                    )
                                },
                            )
                        }
                    },
                )
            },
        )
    }

    companion object {
        private const val MAXIMUM_FRACTION_DIGITS = 2
    }
}
