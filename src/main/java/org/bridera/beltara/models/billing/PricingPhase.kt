/*
 * Value holder for one pricing phase; subscriptionPeriod uses java.time.Period and
 * billingCycleCount may be null.
 */
package org.bridera.beltara.models.billing

import java.time.Period

data class PricingPhase(
        val formattedPrice: String,
        val priceAmount: Double,
        val priceCurrencyCode: String,
        val subscriptionPeriod: Period,
        val recurrenceMode: RecurrenceMode,
        val billingCycleCount: Int?
    )
