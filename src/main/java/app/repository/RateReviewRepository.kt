/*
 * Finds the cached rate-review config for a banner placement by matching the event name, and falls
 * back to a CampaignType.None review for that placement when the lookup yields null.
 */
package app.repository

import app.domain.RateReviewProvider
import app.manager.RateUsManager
import app.flow.prefs.RateUsPrefsDataSource
import app.data.RateReviewLocalDataSource
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.ratereview.CampaignType
import org.bridera.beltara.models.ratereview.RateReview
import org.bridera.beltara.models.ratereview.toDomain

public class RateReviewRepository(
    val rateUsPrefsDataSource: RateUsPrefsDataSource,
    private val rateReviewConfigLocalDataSource: RateReviewLocalDataSource,
    val rateUsManager: RateUsManager
) : RateReviewProvider {

    override suspend fun getRateReview(placement: BannerPlacement): RateReview =
        rateReviewConfigLocalDataSource.getCachedRateReviews().firstOrNull {
            // Only the first cached config with an equal event name is used; later duplicates are
            // ignored.
            it.snEventName == placement.snEventName
        }.toDomain() ?: RateReview(placement, CampaignType.None)
}
