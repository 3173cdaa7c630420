/*
 * Models the data a banner is built from, split into subscription and in-app branches. Default
 * variants hold plain price strings and trial day counts, while Real variants wrap ProductInfo and
 * expose a list of product ids. Marker interfaces group variants by layout (selective, selective
 * with lifetime, or one product), so a when over a marker can ignore whether the data is default
 * or real.
 */
package org.cyridex.beltara.models.billing

/**
 * If we have real [ProductInfo], we can use them to get real prices and trial data,
 * otherwise we use default prices and trial data
 */

sealed interface DynamicBannerData {

    sealed class SubsBanner : DynamicBannerData {
        class DefaultSelective(
            val weeklyPrice: String,
            val weeklyTrialDays: Int,
            val yearlyPrice: String,
            val yearlyTrialDays: Int,
        ) : SubsBanner(),
            SelectiveSubscription

        class DefaultSelectiveWithLifeTime(
            val weeklyPrice: String,
            val weeklyTrialDays: Int,
            val lifetimePrice: String,
        ) : SubsBanner(),
            SelectiveSubscriptionWithLifetime

        /**
         * Keeps two weekly entries, one for the trial offer and one without, plus the yearly one;
         * the flags record whether each period has a trial.
         */
        class RealSelective(
            val weeklyInfoTrial: ProductInfo,
            val weeklyInfo: ProductInfo,
            val yearlyInfo: ProductInfo,
            val hasWeeklyTrial: Boolean,
            val hasYearlyTrial: Boolean,
        ) : SubsBanner(),
            SelectiveSubscription,
            RealSubscription {
            /**
             * Only weeklyInfo and yearlyInfo are listed, so with ids "w" and "y" this is ["w",
             * "y"]; weeklyInfoTrial's id is left out.
             */
            override val productIds: List<String> = listOf(weeklyInfo.productId, yearlyInfo.productId)
            /**
             * Follows the weekly trial flag only; hasYearlyTrial is not consulted here.
             */
            override val hasTrial: Boolean = hasWeeklyTrial
        }

        class RealSelectiveWithLifeTime(
            val weeklyInfo: ProductInfo,
            val hasWeeklyTrial: Boolean,
            val lifetimeInfo: ProductInfo,
        ) : SubsBanner(),
            SelectiveSubscriptionWithLifetime,
            RealSubscription {
            /**
             * Lists just the weekly product id; lifetimeInfo's id is not included.
             */
            override val productIds: List<String> = listOf(weeklyInfo.productId)
            override val hasTrial: Boolean = hasWeeklyTrial
        }

        sealed interface SingleSubscription
        sealed interface SelectiveSubscription
        sealed interface SelectiveSubscriptionWithLifetime

        sealed interface RealSubscription {
            val productIds: List<String>
            val hasTrial: Boolean
        }
    }

    sealed class InApps : DynamicBannerData {
        class DefaultOneProduct(
            val price: String,
            val oldPrice: String,
        ) : InApps(),
            OneProduct

        /**
         * As a data class, equality compares both ProductInfo values, while the other variants
         * compare by identity.
         */
        data class RealOneProduct(
            val productInfo: ProductInfo,
            val oldProductInfo: ProductInfo,
        ) : InApps(),
            OneProduct,
            RealInApp {
            /**
             * Current product first, old one second, e.g. ids "p" and "o" give ["p", "o"].
             */
            override val productIds: List<String> = listOf(productInfo.productId, oldProductInfo.productId)
        }

        sealed interface OneProduct

        sealed interface RealInApp {
            val productIds: List<String>
        }
    }
}
