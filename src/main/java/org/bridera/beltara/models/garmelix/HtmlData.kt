/*
 * Defines immutable price records for products: a base contract holding a product id and a price
 * string, a subscription branch adding period length, period unit and optional rate fields, and a
 * one-time purchase record. Subscriptions come in three data classes, each adding fields to the
 * previous one: first trial details, then an Introductory offer.
 */
package org.bridera.beltara.models.garmelix

interface HtmlData {
    val productId: String
    val price: String


    interface Subs : HtmlData {
        val duration: Int
        val durationType: String
        override val price: String
        /**
         * Both rate fields are nullable, so consumers must handle their absence.
         */
        val ratedPrice: String?
        val durationRate: Float?
        override val productId: String

        data class SubsData(
            override val productId: String,
            override val duration: Int,
            override val durationType: String,
            override val price: String,
            override val ratedPrice: String?,
            override val durationRate: Float?
        ) : Subs

        data class SubsTrialData(
            override val productId: String,
            override val duration: Int,
            override val durationType: String,
            override val price: String,
            override val ratedPrice: String?,
            override val durationRate: Float?,
            val trialAvailable:Boolean,
            val trialDuration:Int,
            val trialDurationType: String
        ) : Subs

        /**
         * Data classes are final, so this repeats the trial fields instead of extending
         * SubsTrialData, and an `is SubsTrialData` check does not match it.
         */
        data class SubsIntroductoryData(
            override val productId: String,
            override val duration: Int,
            override val durationType: String,
            override val price: String,
            override val ratedPrice: String?,
            override val durationRate: Float?,
            val trialAvailable:Boolean,
            val trialDuration:Int,
            val trialDurationType: String,
            val introductory: Introductory
        ) : Subs
    }



    /**
     * This is not an HtmlData itself, only a nested value of SubsIntroductoryData.
     */
    data class Introductory(
        val duration:Int,
        val durationType: String,
        val formattedPrice: String,
        val paymentMode: String?,
        val numberOfPeriods:Int?
    )

    /**
     * This implements HtmlData directly rather than Subs, so an `is Subs` check separates it from
     * subscription records.
     */
    data class Inapp(
        override val productId: String,
        override val price: String,
        val ratedPrice: String?,
        val durationRate: Float?
    ) : HtmlData
}
