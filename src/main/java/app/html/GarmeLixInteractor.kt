/*
 * Declares the HTML-banner contract: two Boolean state flows and an event stream to observe, plus
 * suspend calls that resolve a placement or the onboarding to a BannerSource, check for content
 * and record events.
 */
package app.html

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.bridera.beltara.models.garmelix.BannerPlacement

/** HTML banners for the screens that show them; BannerUrlResolver implements it. */
interface GarmeLixInteractor {
    val loadingStateFlow: StateFlow<Boolean>

    val downloadStateFlow: StateFlow<Boolean>

    val eventsFlow: SharedFlow<Unit>

    /**
     * Unlike getPlacementUrl, this may return null, so callers must handle a placement with no
     * source.
     */
    suspend fun resolveUrl(placement: BannerPlacement): BannerSource?

    suspend fun getPlacementUrl(placement: BannerPlacement): BannerSource

    suspend fun getOnboardingUrl(): BannerSource

    suspend fun hasBannerContent(placement: BannerPlacement): Boolean

    suspend fun trackEvent(event: String)
}
