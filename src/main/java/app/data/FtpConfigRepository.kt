/*
 * Fetches the remote config at a resource path and maps the response into an FtpConfig. Every
 * banner key's default list is flattened into GarmeLixDto entries, and every rate-review key
 * becomes one RateReviewDto. A failed result from unwrap passes through map unchanged.
 */
package app.data

import app.remote.unwrap
import org.bridera.beltara.api.managers.IFtpConfigRemoteManager
import org.bridera.beltara.api.response.html_banners.FtpConfigResponse
import org.bridera.beltara.models.FtpConfig
import org.bridera.beltara.models.garmelix.GarmeLixDto
import org.bridera.beltara.models.ratereview.RateReviewDto

class FtpConfigRepository(private val remoteManager: IFtpConfigRemoteManager) {
    suspend fun fetchFtpConfig(resourcePath: String): Result<FtpConfig> {
        // Each banner item is tagged with its map key, so a key that has 3 default items yields 3
        // entries with the same snEventName.
        return remoteManager.getConfig(resourcePath).unwrap().map { response: FtpConfigResponse ->
            FtpConfig(
                banners = response.banners.flatMap { (snEventName, bannerResponse) ->
                    bannerResponse.default.map { GarmeLixDto(snEventName, it.url, it.ratio, it.userSubscriptionType) }
                },
                rateReviews = response.rateReviews.map { (snEventName, rateReviewResponse) ->
                    RateReviewDto(snEventName, rateReviewResponse.url, rateReviewResponse.campaignType)
                }
            )
        }
    }
}
