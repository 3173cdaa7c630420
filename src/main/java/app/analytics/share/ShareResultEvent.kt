package app.analytics.share

import analytics.AnalyticsEventBuilder

/** A track's share link was fetched ([success]) or not, as the track menu's share reports it. */
class ShareResultEvent(success: Boolean) : AnalyticsEventBuilder("library_more_menu_share_result") {
    init {
        properties["result"] = if (success) "success" else "fail"
    }
}
