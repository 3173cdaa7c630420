/*
 * Pairs a BannerPage with a URL string; both are read-only.
 */
package app.banner

data class Page(
    val bannerPage: BannerPage,
    val url: String,
)
