/*
 * Models product price data as a sealed hierarchy in which every entry has a product id and a
 * price kept as a string. Subscriptions add a duration and its unit, plus a rated price and rate
 * that may be null. The trial variant adds trial availability and its own duration.
 */
package org.cyridex.beltara.models.garmelix

sealed interface HtmlData {

    val productId: String
    val price: String

    sealed interface Subs : HtmlData {

        val duration: Int
        val durationType: String

        val ratedPrice: String?
        val durationRate: Float?

        data class SubsData(
            override val productId: String,

            override val duration: Int,
            override val durationType: String,

            override val price: String,
            override val ratedPrice: String?,
            override val durationRate: Float?,
        ) : Subs

        /**
         * Differs from SubsData only by the three trial fields, and because Subs is sealed, an
         * exhaustive when over Subs must handle both classes.
         */
        data class SubsTrialData(
            override val productId: String,

            override val duration: Int,
            override val durationType: String,

            override val price: String,
            override val ratedPrice: String?,
            override val durationRate: Float?,

            val trialAvailable: Boolean,
            val trialDuration: Int,
            val trialDurationType: String
        ) : Subs
    }

    data class Inapp(
        override val productId: String,
        override val price: String,
    ) : HtmlData
}
