package app.domain

import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.ratereview.RateReview

/** The rate-review campaign of a placement; app.repository.RateReviewRepository implements it. */
interface RateReviewProvider {
    suspend fun getRateReview(placement: BannerPlacement): RateReview
}
