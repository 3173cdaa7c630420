package app.banner

import org.bridera.beltara.models.garmelix.BannerPlacement

/** What a banner page tells its screen: a new URL or script to load, and a failed load. */
interface BannerViewContract {
    fun updatePageUrl(placement: BannerPlacement, url: String)

    fun handleBannerAction(placement: BannerPlacement)
}
