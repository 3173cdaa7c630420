package app.repository

import app.domain.RateReviewProvider
import app.manager.RateUsManager
import app.flow.prefs.RateUsPrefsDataSource
import app.remote.RateReviewLocalDataSource
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.ratereview.CampaignType
import org.bridera.beltara.models.ratereview.RateReview
import org.bridera.beltara.models.ratereview.toDomain

public class RateReviewRepository(
    private val rateUsPrefsDataSource: RateUsPrefsDataSource,
    private val rateReviewConfigLocalDataSource: RateReviewLocalDataSource,
    private val rateUsManager: RateUsManager
) : RateReviewProvider {

    public override suspend fun getRateReview(placement: BannerPlacement): RateReview =
        rateReviewConfigLocalDataSource.getCachedRateReviews().firstOrNull {
            it.snEventName == placement.snEventName
        }.toDomain() ?: RateReview(placement, CampaignType.None)
}
