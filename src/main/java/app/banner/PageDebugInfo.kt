/*
 * Holds a banner id; BannerPage starts its bannerState with an empty one.
 */
package app.banner

data class PageDebugInfo(
    val bannerId: String,
)
