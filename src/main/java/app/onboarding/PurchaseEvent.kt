/*
 * Builds a "purchase_successfull" analytics event for the AMPLITUDE, APPSFLYER and FIREBASE
 * providers; infoData and active stay properties and are not put into params.
 */
package app.onboarding

import analytics2.AnalyticsProvider
import analytics.AnalyticsEventBuilder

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
    init {
        // A null bannerId leaves banner_id out of params entirely.
        bannerId?.let { params["banner_id"] = it }
        params["placement_id"] = placementId
        params["banner_type"] = bannerType
    }
}
