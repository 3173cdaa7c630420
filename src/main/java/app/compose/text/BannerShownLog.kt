/*
 * Logs a show_banner analytics event carrying the banner id and the names of its placement and
 * display type. The functions here compile into the UiHelpers class, which is shared with other
 * files.
 */
@file:JvmName("UiHelpers")
@file:JvmMultifileClass

package app.compose.text

import analytics.AnalyticsEventBuilder
import app.analytics.events.BannerEvents.Companion.toBannerName
import app.analytics.events.BannerEvents.Companion.toSourceLabel
import app.state.BannerEventTracker
import app.state.BannerPlacementId
import app.state.DisplayMode

fun logBannerShown(
    analytics: BannerEventTracker,
    bannerId: String,
    placementId: BannerPlacementId,
    bannerType: DisplayMode
) {
    val tracker = analytics as BannerEventTracker
    // An empty bannerId logs nothing.
    if (bannerId.isEmpty()) return

    // Placement and display mode are first mapped to analytics kinds, then turned into the string
    // labels sent as parameters.
    val placement = BannerEventTracker.toAnalyticsPlacement(placementId)
    val type = BannerEventTracker.toAnalyticsKind(bannerType)
    val events = tracker.bannerEvents
    val placementName = placement.toBannerName()
    val typeName = type.toSourceLabel()
    val logCmd: AnalyticsEventBuilder = AnalyticsEventBuilder("show_banner")
    @Suppress("UNCHECKED_CAST")
    val params = logCmd.params as LinkedHashMap<String, Any>
    params["banner_id"] = bannerId
    params["placement_id"] = placementName
    params["banner_type"] = typeName
    events.tracker.track(logCmd)
}
