/*
 * Holds the BannerArgs of the visible banner state, printed as Visible(bannerArgs=...).
 */
package app.ui.compose

import org.bridera.beltara.models.garmelix.BannerArgs

data class VisibleBannerState(
    val bannerArgs: BannerArgs,
) : BannerState {
    override fun toString(): String = "Visible(bannerArgs=$bannerArgs)"
}
