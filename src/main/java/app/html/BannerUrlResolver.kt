/*
 * Picks the web page source to show for each banner placement, preferring banner archives held by
 * the banner repository and falling back to local asset pages. Construction starts a
 * BannerCollector in the provider's scope and hands it this instance. resolveDownloadedBanner
 * walks every placement and starts a download wherever nothing is stored yet, and resolveUrl then
 * reads what is stored. Loading, download and event flows are kept mutable here and exposed
 * read-only through the interface. onboardingJob is cancelled once an onboarding banner downloads
 * or when onboarding falls back to a local page.
 */
package app.html

import app.domain.PremiumRepository
import app.domain.RateReviewProvider
import app.flow.prefs.OnboardingPrefs
import app.platform.ScopesProvider
import app.repository.GarmeLixRepository
import app.repository.RemoteConfigRepository
import app.repository.StartupDependencies
import app.state.AnalyticUserPropertiesInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.bridera.beltara.models.abtest.EmbOnboardingVariant
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.garmelix.bannerId
import org.bridera.beltara.models.garmelix.isRateReview
import org.bridera.beltara.models.ratereview.CampaignType
import org.bridera.beltara.models.ratereview.bannerId

internal class BannerUrlResolver(
    val analyticsInteractor: AnalyticUserPropertiesInteractor,
    val scopesProvider: ScopesProvider,
    private val garmeLixRepository: GarmeLixRepository,
    private val premiumRepository: PremiumRepository,
    val ftpConfigRepository: StartupDependencies,
    private val rateReviewRepository: RateReviewProvider,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val firstLaunchRepository: OnboardingPrefs,
) : GarmeLixInteractor {

    /**
     * Both properties refer to the same flow object, so values written to loadingState reach
     * collectors of loadingStateFlow.
     */
    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val loadingStateFlow: StateFlow<Boolean> = loadingState

    val downloadState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val downloadStateFlow: StateFlow<Boolean> = downloadState

    /**
     * Created with no replay and no buffer, so emit suspends until every current subscriber takes
     * the value, and a value emitted with no subscribers is lost.
     */
    val events: MutableSharedFlow<Unit> = MutableSharedFlow()
    override val eventsFlow: SharedFlow<Unit> = events.asSharedFlow()

    /**
     * Set from outside. Each cancel below uses a safe call, so nothing happens while this is null.
     */
    var onboardingJob: Job? = null

    /**
     * This block comes after the flow properties, so they are already set by the time the launched
     * coroutine receives this instance.
     */
    init {
        scopesProvider.scope().launch {
            BannerCollector(this@BannerUrlResolver).run(this)
        }
    }

    /**
     * Placements are handled one after another in the order of their entries. A rate-review
     * placement downloads only a Custom campaign that has both an id and a URL and has nothing
     * stored for that id. Any other placement downloads one random banner only when none of its
     * banners is marked downloaded.
     */
    suspend fun resolveDownloadedBanner() {
        BannerPlacement.entries.forEach { placement ->
            if (placement.isRateReview) {
                val reviewType = rateReviewRepository.getRateReview(placement)
                // For a non-Custom campaign the cast gives null, so bannerId and campaignUrl are
                // null and nothing is downloaded.
                val customCampaign = reviewType.campaignType as? CampaignType.Custom
                val bannerId = customCampaign?.bannerId
                val campaignUrl = customCampaign?.url
                if (bannerId != null && campaignUrl != null) {
                    val downloadedUrl = garmeLixRepository.getBannerUrl(bannerId)
                    if (downloadedUrl == null) {
                        garmeLixRepository.downloadBannerArchive(
                            campaignUrl,
                            bannerId
                        )
                    }
                }
            } else {
                val banners = garmeLixRepository.getBanners(placement)
                val download = banners.filter { it.isDownloaded }
                if (download.isEmpty()) {
                    val bannerUrl = garmeLixRepository.getRandomBanner(
                        placement = placement,
                        isPremium = premiumRepository.isPremium()
                    )
                    if (bannerUrl != null) {
                        // A failed download is not acted on here. Only a successful onboarding
                        // download cancels onboardingJob.
                        garmeLixRepository.downloadBannerArchive(bannerUrl.url, bannerUrl.bannerId)
                            .onSuccess {
                                if (placement == BannerPlacement.ONBOARDING) onboardingJob?.cancel()
                            }
                    }
                }
            }
        }
    }

    /**
     * Returns null only for rate-review placements, when there is no Custom campaign or its banner
     * is not stored. For other placements it tries a random banner URL and then the subscription
     * URL. If both are null, it returns the local page, so VOICE with no banners gives the 014_emb
     * page.
     */
    override suspend fun resolveUrl(placement: BannerPlacement): BannerSource? {
        if (placement.isRateReview) {
            val reviewType = rateReviewRepository.getRateReview(placement)
            val customCampaign = reviewType.campaignType as? CampaignType.Custom
            val bannerId = customCampaign?.bannerId ?: return null
            val downloaded = garmeLixRepository.getBannerUrl(bannerId) ?: return null
            return SnSource(downloaded)
        } else {
            val url = garmeLixRepository.getRandomBannerUrl(
                placement = placement,
                isPremium = premiumRepository.isPremium()
            ) ?: garmeLixRepository.getBannerUrlForSubscription(
                placement = placement,
                isPremium = premiumRepository.isPremium()
            )
            if (url != null) return SnSource(url)
        }

        if (placement == BannerPlacement.ONBOARDING) onboardingJob?.cancel()
        return EmbeddedSource(buildFallbackUrl(placement))
    }

    /**
     * Never consults the banner repository.
     */
    override suspend fun getPlacementUrl(placement: BannerPlacement): BannerSource {
        if (placement == BannerPlacement.ONBOARDING) return getOnboardingUrl()
        return EmbeddedSource(buildFallbackUrl(placement))
    }

    /**
     * Resolves the onboarding flow URL: loads the saved variant (or takes the remote config
     * variant and saves it), and returns the local asset URL.
     */
    override suspend fun getOnboardingUrl(): BannerSource {
        // The saved variant wins. On the first call the remote value is saved, so later changes to
        // remote config do not change the onboarding page.
        val variant = firstLaunchRepository.loadOnboardingVariant()
            ?: remoteConfigRepository.embOnboardingVariant.value.also {
                firstLaunchRepository.saveOnboardingVariant(it)
            }
        // As an expression without an else, this when must cover every variant. A new variant
        // needs its own folder here.
        val assetFolder = when (variant) {
            EmbOnboardingVariant.DEFAULT -> "001_onb_emb_loc"
            EmbOnboardingVariant.SECOND -> "002_onb_emb"
            EmbOnboardingVariant.THIRD -> "003_onb_emb"
        }
        val url = "https://appassets.androidplatform.net/assets/$assetFolder/index.html"
        return EmbeddedSource(url)
    }

    /**
     * Conditions are checked top to bottom, so premium status decides only for placements not
     * matched earlier. A premium user on a rate-review placement gets 005_emb_loc, not
     * 004_emb_loc.
     */
    fun buildFallbackUrl(placement: BannerPlacement): String {
        val assetFolder = when {
            placement == BannerPlacement.ONBOARDING -> "001_onb_emb_loc"
            placement == BannerPlacement.VOICE -> "014_emb"
            placement == BannerPlacement.COVER -> "017_emb"
            placement.isRateReview -> "005_emb_loc"
            premiumRepository.isPremium() -> "004_emb_loc"
            else -> "008_emb_loc"
        }
        return "https://appassets.androidplatform.net/assets/$assetFolder/index.html"
    }

    /**
     * Checks only the random banner URL, not the subscription URL or the rate-review campaign that
     * resolveUrl also uses.
     */
    override suspend fun hasBannerContent(placement: BannerPlacement): Boolean {
        val url = garmeLixRepository.getRandomBannerUrl(
            placement = placement,
            isPremium = premiumRepository.isPremium(),
        )
        return !url.isNullOrEmpty()
    }

    override suspend fun trackEvent(event: String) {
        analyticsInteractor.track(event)
    }
}
