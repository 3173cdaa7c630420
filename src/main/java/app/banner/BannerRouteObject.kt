package app.banner

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The banner screen's route as BannerRoute decodes it: the graph's HTML_BANNER/{SN_EVENT_NAME}
 * destination, whose one argument is the placement's SN event name (the view model's first
 * parameter).
 */
@Serializable
class BannerRouteObject(@SerialName("SN_EVENT_NAME") val bannerId: String)
