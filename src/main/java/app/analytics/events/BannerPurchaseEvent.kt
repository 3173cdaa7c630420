package app.analytics.events

import analytics.AnalyticsEventBuilder

/**
 * A purchase made from an HTML banner, as BannerViewModel.onPurchaseCompleted logs it; the tree names no
 * event for it, so the name is this build's own.
 */
class BannerPurchaseEvent(bannerId: String, placement: String, productId: String) : AnalyticsEventBuilder("banner_purchase") {
    init {
        params["banner_id"] = bannerId
        params["placement"] = placement
        params["product_id"] = productId
    }
}
