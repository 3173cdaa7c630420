package interactors

import app.html.GarmeLixInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.bridera.beltara.models.garmelix.BannerPlacement

/**
 * What the settings screen shows of the HTML banners: whether its premium banner (the SETTINGS placement, which the
 * banner button opens) has a banner, asked again each time the banner downloads change.
 */
class ContentDataInteractor(private val bannerInteractor: GarmeLixInteractor) {
    val isBannerVisibleFlow: Flow<Boolean> =
        bannerInteractor.downloadStateFlow.map { bannerInteractor.hasBannerContent(BannerPlacement.SETTINGS) }
}
