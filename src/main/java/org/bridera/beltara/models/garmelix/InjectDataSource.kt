/*
 * Turns a list of purchasable items into a JavaScript assignment that hands their prices,
 * durations and trial data to a web page as JSON. json walks the items, picks one of three
 * buildItem overloads by item kind, and nests each result under its product id inside an "inapps"
 * object. Each overload first runs applyCurrencyCode on the formatter passed to json, which
 * changes that formatter in place. The formatter therefore keeps the last item's currency and
 * settings after the call returns.
 */
package org.bridera.beltara.models.garmelix

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency

data class InjectDataSource(
    val items: List<InjectDataItem>,
) {

    companion object {
        /**
         * Cap on fraction digits for rated prices, set on the formatter again for each item.
         */
        private const val MAXIMUM_FRACTION_DIGITS = 2
        /**
         * Currency codes whose symbol gets a trailing space; matched exactly, so only "RUB"
         * qualifies here.
         */
        private val currencyCodesWithSpace = listOf(
            "RUB"
        )
    }

    // Builds the script that assigns the products, keyed by product id, to the page's injectdata
    fun json(
        priceFormatter: NumberFormat
    ): String {
        return buildString {
            append("javascript:injectdata = ")
            // Keys are product ids, so for a duplicate id the later item's value replaces the
            // earlier one, and the entry keeps its first position in the map. With no items the
            // output ends in {"inapps":{}}.
            val inapps = mutableMapOf<String, JsonElement>()
            // The SubsIntroductory branch casts the item's htmlData, so that htmlData must be
            // SubsIntroductoryData or a ClassCastException is thrown.
            items.forEach { item: InjectDataItem ->
                inapps[item.productId] =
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
                    }
            }
            val root = mutableMapOf<String, JsonElement>()
            root["inapps"] = JsonObject(inapps)
            // JsonObject renders as JSON text, so the result is the prefix followed by, for
            // example, {"inapps":{"id1":{"price":"$1.99"}}}.
            append(JsonObject(root))
        }
    }

    private fun buildItem(
        htmlData: HtmlData.Subs,
        formattedPrice: String,
        priceCurrencyCode: String,
        priceAmount: Double,
        isTrialAvailable: Boolean?,
        priceFormatter: NumberFormat,
    ): JsonObject {
        val builder = mutableMapOf<String, JsonElement>()
        // Changes the shared formatter in place, so its currency and symbol settings carry over to
        // later items and back to the caller.
        val format = priceFormatter.applyCurrencyCode(priceCurrencyCode)
        builder["duration"] = JsonPrimitive(htmlData.duration)
        builder["duration_type"] = JsonPrimitive(htmlData.durationType)
        builder["price"] = JsonPrimitive(formattedPrice)
        val durationRate = htmlData.durationRate
        if (durationRate != null) {
            // The Double price is multiplied by the rate. For example, 120.0 times 0.25 gives
            // 30.0, which is formatted in the item's currency with at most two fraction digits.
            // The rate itself is written as a float.
            builder["rated_price"] = JsonPrimitive(format.format(priceAmount * durationRate.toFloat()))
            builder["duration_rate"] = JsonPrimitive(durationRate.toFloat())
        }
        // Trial keys appear only for SubsTrialData, and a null isTrialAvailable is written as JSON
        // null.
        if (htmlData is HtmlData.Subs.SubsTrialData) {
            builder["trial_available"] = JsonPrimitive(isTrialAvailable)
            builder["trial_duration"] = JsonPrimitive(htmlData.trialDuration)
            builder["trial_duration_type"] = JsonPrimitive(htmlData.trialDurationType)
        }
        return JsonObject(builder)
    }

    private fun buildItem(
        htmlData: HtmlData.Subs.SubsIntroductoryData,
        formattedPrice: String,
        priceCurrencyCode: String,
        priceAmount: Double,
        isTrialAvailable: Boolean?,
        priceFormatter: NumberFormat,
        introductory: HtmlData.Introductory
    ): JsonObject {
        val builder = mutableMapOf<String, JsonElement>()
        val format = priceFormatter.applyCurrencyCode(priceCurrencyCode)
        builder["duration"] = JsonPrimitive(htmlData.duration)
        builder["duration_type"] = JsonPrimitive(htmlData.durationType)
        builder["price"] = JsonPrimitive(formattedPrice)
        val durationRate = htmlData.durationRate
        if (durationRate != null) {
            builder["rated_price"] = JsonPrimitive(format.format(priceAmount * durationRate.toFloat()))
            builder["duration_rate"] = JsonPrimitive(durationRate.toFloat())
        }
        // Unlike the plain Subs overload, this overload always writes the trial keys.
        builder["trial_available"] = JsonPrimitive(isTrialAvailable)
        builder["trial_duration"] = JsonPrimitive(htmlData.trialDuration)
        builder["trial_duration_type"] = JsonPrimitive(htmlData.trialDurationType)

        // The nested introductory object uses camelCase key names, unlike the snake_case keys of
        // the item that holds it.
        val introductoryBuilder = mutableMapOf<String, JsonElement>()
        introductoryBuilder.putIntroductoryFields(htmlData = htmlData, introductory = introductory)
        builder["introductory"] = JsonObject(introductoryBuilder)
        return JsonObject(builder)
    }

    private fun buildItem(
        htmlData: HtmlData.Inapp,
        priceCurrencyCode: String,
        priceAmount: Double,
        priceFormatter: NumberFormat,
        formattedPrice: String
    ): JsonObject {
        // In-app items get no duration or trial keys. They get only the price and, when a rate
        // exists, the rated price.
        val builder = mutableMapOf<String, JsonElement>()
        val format = priceFormatter.applyCurrencyCode(priceCurrencyCode)
        builder["price"] = JsonPrimitive(formattedPrice)
        val durationRate = htmlData.durationRate
        if (durationRate != null) {
            builder["rated_price"] = JsonPrimitive(format.format(priceAmount * durationRate.toFloat()))
            builder["duration_rate"] = JsonPrimitive(durationRate.toFloat())
        }
        return JsonObject(builder)
    }

    // For the listed currency codes a space is appended to the currency symbol
    private fun NumberFormat.applyCurrencyCode(code: String): NumberFormat {
        maximumFractionDigits = MAXIMUM_FRACTION_DIGITS
        // Currency.getInstance throws IllegalArgumentException for a code that is not a valid ISO
        // 4217 code.
        currency = Currency.getInstance(code)
        // The symbol edit applies only to DecimalFormat; other NumberFormat kinds keep their
        // symbol unchanged.
        if (this is DecimalFormat && currencyCodesWithSpace.contains(code)) {
            // decimalFormatSymbols returns a copy, so the edited copy must be assigned back before
            // the formatter uses it. The endsWith check keeps a second space from being added.
            decimalFormatSymbols = decimalFormatSymbols.apply {
                if (!currencySymbol.endsWith(" ")) {
                    currencySymbol += " "
                }
            }
        }
        return this
    }

    private fun MutableMap<String, JsonElement>.putIntroductoryFields(
        htmlData: HtmlData.Subs.SubsIntroductoryData,
        introductory: HtmlData.Introductory
    ) {
        // Duration, payment mode and period count come from htmlData.introductory, while the price
        // comes from the formattedPrice of the separate introductory argument.
        this["duration"] = JsonPrimitive(htmlData.introductory.duration)
        this["durationType"] = JsonPrimitive(htmlData.introductory.durationType)
        this["price"] = JsonPrimitive(introductory.formattedPrice)
        this["paymentMode"] = JsonPrimitive(htmlData.introductory.paymentMode)
        this["numberOfPeriods"] = JsonPrimitive(htmlData.introductory.numberOfPeriods)
    }
}
