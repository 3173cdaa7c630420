/*
 * A banner action that carries its arguments and prints as Show(bannerArgs=...).
 */
package app.main

import org.bridera.beltara.models.garmelix.BannerArgs

data class ShowBannerAction(val bannerArgs: BannerArgs) : BannerAction {
    override fun toString(): String = "Show(bannerArgs=$bannerArgs)"
}
