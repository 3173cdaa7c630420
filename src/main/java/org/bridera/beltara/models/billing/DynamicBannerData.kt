/*
 * Models the price data a banner can show, split into an in-app branch and a subscription branch.
 * Each branch has Default classes that hold ready-made price strings and trial days, and Real
 * classes that hold ProductInfo objects. Marker interfaces group the classes by shape (one
 * product, selective, selective with lifetime), whether they are Default or Real. Real classes
 * also expose productIds, and Real subscription classes expose hasTrial, so callers can handle
 * them through RealInApp or RealSubscription.
 */
package org.bridera.beltara.models.billing

sealed interface DynamicBannerData {

    sealed class InApps : DynamicBannerData {
        /**
         * Marker with no members, used only to group classes for type checks.
         */
        sealed interface OneProduct
        sealed interface RealInApp {
            val productIds: List<String>
        }

        class DefaultOneProduct(
            val price: String,
            val oldPrice: String
        ) : InApps(), OneProduct


        data class RealOneProduct(
            val productInfo: ProductInfo,
            val oldProductInfo: ProductInfo
        ) : InApps(), OneProduct, RealInApp {
            /**
             * Gives productInfo's id first, then oldProductInfo's id, so ids a and b yield [a, b].
             */
            override val productIds: List<String> = listOf(productInfo.productId, oldProductInfo.productId)
        }
    }

    sealed class SubsBanner : DynamicBannerData {
        sealed interface SingleSubscription
        sealed interface SelectiveSubscription
        sealed interface SelectiveSubscriptionWithLifetime
        sealed interface RealSubscription {
            val productIds: List<String>
            val hasTrial: Boolean
        }

        class DefaultSelective(
            val weeklyPrice: String,
            val weeklyTrialDays: Int,
            val yearlyPrice: String,
            val yearlyTrialDays: Int,
        ) : SubsBanner(), SelectiveSubscription

        class DefaultSelectiveWithLifeTime(
            val weeklyPrice: String,
            val weeklyTrialDays: Int,
            val lifetimePrice: String,
        ) : SubsBanner(), SelectiveSubscriptionWithLifetime

        class RealSelective(
            val weeklyInfoTrial: ProductInfo,
            val weeklyInfo: ProductInfo,
            val yearlyInfo: ProductInfo,
            val hasWeeklyTrial: Boolean,
            val hasYearlyTrial: Boolean,
        ) : SubsBanner(), SelectiveSubscription, RealSubscription {
            /**
             * Only the weekly and yearly ids are listed; weeklyInfoTrial's id is not included.
             */
            override val productIds: List<String> = listOf(weeklyInfo.productId, yearlyInfo.productId)
            /**
             * Reflects only the weekly flag; hasYearlyTrial has no effect here.
             */
            override val hasTrial = hasWeeklyTrial
        }

        class RealSelectiveWithLifeTime(
            val weeklyInfo: ProductInfo,
            val hasWeeklyTrial: Boolean,
            val lifetimeInfo: ProductInfo
        ) : SubsBanner(), SelectiveSubscriptionWithLifetime, RealSubscription {
            /**
             * Only the weekly id is listed; lifetimeInfo's id is left out.
             */
            override val productIds: List<String> = listOf(weeklyInfo.productId)
            override val hasTrial: Boolean = hasWeeklyTrial
        }


    }

}
