/*
 * Models banner option payloads as a sealed hierarchy of three serializable variants, with each
 * property mapped to a snake_case JSON key through @SerialName. The base type is serialized by
 * BannerOptionDataSerializer instead of the default sealed-class handling.
 */
package org.bridera.beltara.models.garmelix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A custom serializer on the base type means the variant classes' own generated serializers are
 * not picked automatically when the base type is decoded.
 */
@Serializable(with = BannerOptionDataSerializer::class)
sealed class BannerOptionData {

    @Serializable
    data class Subs(
        @SerialName("duration")
        val duration: Int?,
        @SerialName("duration_type")
        val durationType: String?,
        @SerialName("price")
        val price: String?,
        @SerialName("rated_price")
        val ratedPrice: String?,
        @SerialName("duration_rate")
        val durationRate: Float?,
        @SerialName("trial_available")
        val trialAvailable: Boolean?,
        @SerialName("trial_duration")
        val trialDuration: Int?,
        @SerialName("trial_duration_type")
        val trialDurationType: String?
    ) : BannerOptionData()

    /**
     * Carries only pricing fields, with no duration or trial information.
     */
    @Serializable
    data class Inapp(
        @SerialName("price")
        val price: String?,
        @SerialName("rated_price")
        val ratedPrice: String?,
        @SerialName("duration_rate")
        val durationRate: Float?
    ) : BannerOptionData()

    /**
     * Has the same fields as Subs plus a nested introductory offer, which may be null.
     */
    @Serializable
    data class SubsIntroductory(
        @SerialName("duration")
        val duration: Int?,
        @SerialName("duration_type")
        val durationType: String?,
        @SerialName("price")
        val price: String?,
        @SerialName("rated_price")
        val ratedPrice: String?,
        @SerialName("duration_rate")
        val durationRate: Float?,
        @SerialName("trial_available")
        val trialAvailable: Boolean?,
        @SerialName("trial_duration")
        val trialDuration: Int?,
        @SerialName("trial_duration_type")
        val trialDurationType: String?,
        @SerialName("introductory")
        val introductory: Introductory?
    ) : BannerOptionData()

    /**
     * Does not extend BannerOptionData; it is used only as the nested introductory value in
     * SubsIntroductory.
     */
    @Serializable
    data class Introductory(
        @SerialName("duration")
        val duration: Int?,
        @SerialName("duration_type")
        val durationType: String?,
        @SerialName("number_of_periods")
        val numberOfPeriods: Int?,
        @SerialName("payment_mode")
        val paymentMode: String?,
        @SerialName("price")
        val price: String?
    )
}
