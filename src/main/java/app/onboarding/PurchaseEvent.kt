package app.onboarding

import analytics2.AnalyticsProvider
import core.AnalyticsEventBuilder

abstract class PurchaseEvent(
    bannerId: String?,
    placementId: String,
    val infoData: PurchaseEventInfoData,
    val active: Boolean,
    bannerType: String
) : AnalyticsEventBuilder(
    "purchase_successfull",
    AnalyticsProvider.AMPLITUDE,
    AnalyticsProvider.APPSFLYER,
    AnalyticsProvider.FIREBASE
) {
    /**
     * banner_id is left out when bannerId is null; placement_id and banner_type are always set.
     */
    init {
        bannerId?.let { parameters["banner_id"] = it }
        parameters["placement_id"] = placementId
        parameters["banner_type"] = bannerType
    }
}
