/*
 * Classifies URIs that a web page navigates to into callback kinds by matching the full URI string
 * against fixed prefixes, and returns null when none match.
 */
package org.cyridex.beltara.models.garmelix

import android.net.Uri

enum class WebCallbackType {
    Statistic,
    Close,
    GetSubscription,
    ProductIds,
    OpenLink,
    BannerId;

    companion object {
        private const val SHOW_ADS = "http://appbanner.example/showAd"
        private const val PRODUCT_IDS = "appbanner://appbanner.example/productIds"
        private const val STATISTIC_1 = "appbanner://appbanner.example/statistic"
        private const val STATISTIC_2 = "appbanner://statistic"
        private const val CLOSE = "http://hook.example/close"
        private const val CLOSE_TO_REMOVE = "https://hook.example/close"
        private const val GET_PREMIUM = "http://appbanner.example/getpremium/"
        private const val OPEN_LINK = "http://appbanner.example/url/open?path="
        /**
         * The banner id follows the colon after this prefix, so any text there still yields
         * BannerId.
         */
        private const val BANNER_ID = "appbanner://appbanner.example/bannerId?bannerId:"

        /**
         * Checks run top to bottom and the first matching prefix wins; matching is case-sensitive
         * and covers the whole string, so anything after a prefix does not change the result.
         */
        fun getTypeByUri(uri: Uri): WebCallbackType? = when {
            uri.toString().startsWith(prefix = PRODUCT_IDS, ignoreCase = false) ->
                ProductIds
            uri.toString().startsWith(prefix = STATISTIC_1, ignoreCase = false) ->
                Statistic
            uri.toString().startsWith(prefix = STATISTIC_2, ignoreCase = false) ->
                Statistic
            uri.toString().startsWith(prefix = GET_PREMIUM, ignoreCase = false) ->
                GetSubscription
            // Both the http and the https form of the close hook map to Close.
            uri.toString().startsWith(prefix = CLOSE, ignoreCase = false) ||
                uri.toString().startsWith(prefix = CLOSE_TO_REMOVE, ignoreCase = false) ->
                Close
            uri.toString().startsWith(prefix = OPEN_LINK, ignoreCase = false) ->
                OpenLink
            uri.toString().startsWith(prefix = BANNER_ID, ignoreCase = false) ->
                BannerId
            else -> null
        }
    }
}
