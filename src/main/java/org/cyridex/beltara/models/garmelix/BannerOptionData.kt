/*
 * Models a banner option as one of two subtypes, either a price-only purchase or a subscription
 * with duration, rate and trial fields, and decodes it through BannerOptionDataSerializer.
 */
package org.cyridex.beltara.models.garmelix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = BannerOptionDataSerializer::class)
sealed class BannerOptionData {

    @Serializable
    data class Inapp(
        val price: String?,
    ) : BannerOptionData()

    /**
     * All fields are nullable, yet decoding reaches this subtype only when the JSON object has a
     * duration key.
     */
    @Serializable
    data class Subs(
        val duration: Int?,
        @SerialName("duration_type") val durationType: String?,
        val price: String?,
        @SerialName("rated_price") val ratedPrice: String?,
        @SerialName("duration_rate") val durationRate: Float?,
        @SerialName("trial_available") val trialAvailable: Boolean?,
        @SerialName("trial_duration") val trialDuration: Int?,
        @SerialName("trial_duration_type") val trialDurationType: String?,
    ) : BannerOptionData()
}
