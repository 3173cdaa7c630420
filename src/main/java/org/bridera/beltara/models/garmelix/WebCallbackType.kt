/*
 * Classifies a URL caught from the web page into a callback type by matching fixed prefixes, and
 * returns null for anything it does not recognise. getTypeByUri compares the Uri's full string
 * form, case-sensitively, against each prefix in a fixed order.
 */
package org.bridera.beltara.models.garmelix

import android.net.Uri

enum class WebCallbackType {
    Statistic,
    Close,
    GetSubscription,
    ProductIds,
    OpenLink,
    BannerId,
    RateReviewOpenStore,
    OpenPpTou,
    Signin,
    ;

    companion object {

        /**
         * Both spellings of the statistic URL map to Statistic.
         */
        private const val STATISTIC_1 = "appscheme://app.example/statistic"
        private const val STATISTIC_2 = "appscheme://statistic"
        private const val GET_PREMIUM = "http://app.example/getpremium/"
        /**
         * Close is matched over both http and https.
         */
        private const val CLOSE = "http://callback.io/close"
        private const val CLOSE_TO_REMOVE = "https://callback.io/close"
        private const val PRODUCT_IDS = "appscheme://app.example/productIds"
        /**
         * BANNER_ID and OPEN_LINK end inside the query, so the payload follows directly after the
         * matched prefix.
         */
        private const val BANNER_ID =
            "appscheme://app.example/bannerId?bannerId:"
        private const val OPEN_LINK =
            "http://app.example/url/open?path="
        private const val RATE_REVIEW_OPEN_STORE =
            "http://callback.io/openstore"
        private const val OPEN_PP_TOU =
            "http://callback.io/openpptou"
        private const val SIGNIN =
            "http://callback.io/signin"

        fun getTypeByUri(uri: Uri): WebCallbackType? {
            val value = uri.toString()
            return when {
                value.startsWith(PRODUCT_IDS) -> ProductIds
                value.startsWith(STATISTIC_1) -> Statistic
                value.startsWith(STATISTIC_2) -> Statistic
                value.startsWith(GET_PREMIUM) -> GetSubscription
                value.startsWith(CLOSE) -> Close
                value.startsWith(CLOSE_TO_REMOVE) -> Close
                value.startsWith(OPEN_LINK) -> OpenLink
                value.startsWith(BANNER_ID) -> BannerId
                value.startsWith(RATE_REVIEW_OPEN_STORE) -> RateReviewOpenStore
                value.startsWith(OPEN_PP_TOU) -> OpenPpTou
                value.startsWith(SIGNIN) -> Signin
                else -> null
            }
        }
    }
}
