/*
 * Drives the banner screen for one placement, which is derived from the event name passed in.
 * pagesState holds the page list and the current index, and separate flows carry loading,
 * products, notices and, for the voice and cover placements only, a discard-record sheet. Page
 * URLs come from the banner interactor, get the current locale's language tag and are written back
 * into pagesState. findCurrentPage and the action handlers look pages up in that list by
 * placement. Purchases go to the event tracker and, when the page has a banner id, out as an
 * analytics event, while banner actions either start the rate-review observer or resolve the
 * remote tutorial variant.
 */
package app.banner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.BannerEvents.Companion.toBannerName
import app.analytics.events.BannerKind
import app.analytics.events.BannerPurchaseEvent
import app.banner.status.GarmeLixStatus
import app.bannerinject.GetBannerInjectData
import app.billing.CanUseTrial
import app.billing.CollectPurchaseSomeProduct
import app.billing2.InAppPurchaseSource as BuyProduct
import app.billing2.SubsPurchaseProcessor as GetProductInfo
import app.billing2.SubsPurchaseVerifier as CollectSubscriptionState
import explore.MultiCollector
import app.compose.content.GarmeLixDefault
import app.di5.DispatchersProvider
import app.feedback.BottomSheetDismissed
import app.html.GarmeLixInteractor
import app.html.BannerUrlResolver
import app.html.LegalPage
import app.loading.BannerLoading
import app.main.AppLinksProvider
import app.main.ErrorsBottomSheetInteractor
import app.main.PlaybackListener as GdprInteractor
import app.main.PremiumInteractor
import app.main.RateReviewHandler
import app.main.ContactsSource
import app.navigation.Navigator2
import app.navigation.TutorialOnboardRoute
import app.pricing.BannerPriceFormatterProvider
import app.repository.FtpConfigFetcher
import app.state.BannerEventTracker
import app.state.BannerPlacementId
import app.state.DisplayMode
import app.tutorial2.AppStateRepository
import app.tutorial.MarkOnboardTutorialAsCompleted
import app.tutorial2.TutorialGroupAssigner
import app.ui.bottomsheet.DiscardAudioRecordBottomSheetType as AudioRecordType
import app.ui.bottomsheet.DiscardAudioRecordBottomSheetStateUi
import app.usecases.GetCurrentLocaleLanguageTag
import app.usecases.MarkOnboardingAsShown
import app.flow.network.NetworkAvailabilityChecker
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.bridera.beltara.api.di.ApiModuleProperties
import org.bridera.beltara.models.billing.ProductInfo
import org.bridera.beltara.models.billing.PurchaseInfo
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.garmelix.isDialog
import org.bridera.beltara.models.resources.ResTextName
import org.bridera.beltara.models.tutorials.TutorialVariant

/**
 * Every constructor dependency is kept as a property, and the model implements BannerViewContract,
 * whose updatePageUrl and handleBannerAction are overridden below.
 */
class BannerViewModel(
    val snEventName: String,
    val bannerId: String? = null,
    val dispatchers: DispatchersProvider,
    val bannerInteractor: GarmeLixInteractor,
    val rateReviewInteractor: RateReviewHandler,
    val bannerEventsTracker: BannerEventTracker,
    val linkInteractor: AppLinksProvider,
    val gdprInteractor: GdprInteractor,
    val premiumInteractor: PremiumInteractor,
    val errorsBottomSheetInteractor: ErrorsBottomSheetInteractor,
    val requestResultInteractor: ContactsSource,
    val subscriptionRepository: CollectSubscriptionState,
    val buyProduct: BuyProduct,
    val getProductInfo: GetProductInfo,
    val trialChecker: CanUseTrial,
    val purchaseRepository: CollectPurchaseSomeProduct,
    val getBannerInjectData: GetBannerInjectData,
    private val markOnboardingAsShown: MarkOnboardingAsShown,
    val networkAvailable: NetworkAvailabilityChecker,
    private val getAbTestTutorialVariantRemote: AppStateRepository,
    private val setOnboardTutorialVariant: TutorialGroupAssigner,
    private val markOnboardTutorialAsCompleted: MarkOnboardTutorialAsCompleted,
    private val getCurrentLocaleLanguageTag: GetCurrentLocaleLanguageTag,
    val navigator: Navigator2,
    private val bannerPriceFormatterProvider: BannerPriceFormatterProvider,
) : ViewModel(), KoinComponent, BannerViewContract {

    /**
     * Held so that cancelJobs, and onCleared through it, can stop them; a null job is skipped.
     */
    var loadJob: Job? = null
    var collectJob: Job? = null
    var pendingCount: Int = 0
    /**
     * Resolved once during construction, so an event name that fromEventName does not recognise
     * makes the constructor throw IllegalArgumentException.
     */
    val placement: BannerPlacement = BannerPlacement.fromEventName(snEventName)
        ?: throw IllegalArgumentException("unknown SN event name $snEventName")
    /**
     * Starts with no pages and currentPage 0, so findCurrentPage returns null until showPages
     * supplies pages; pages is the same flow, read-only.
     */
    val pagesState = MutableStateFlow(ViewState(emptyList(), 0))
    val pages: StateFlow<ViewState> = pagesState
    val bannerInfo = MutableStateFlow(BannerInfoState()).asStateFlow()
    private val loadingState = MutableStateFlow(BannerLoading)
    val loading = loadingState.asStateFlow()
    // The store's details of the products the current page offers (LoadInjectData publishes them).
    val productsState = MutableStateFlow(emptyList<ProductInfo>())
    // The notice the screen shows (no network); ViewModelAction resets it when dismissed.
    val ratingState = MutableStateFlow<GarmeLixStatus>(GarmeLixDefault)
    val bannerAssets = GarmeLixStore()
    // The record state exists only for the VOICE and COVER placements. For any other placement it is null, so
    // resetVoiceRecordState does nothing.
    private val voiceRecordState = if (placement in listOf(BannerPlacement.VOICE, BannerPlacement.COVER)) {
        MutableStateFlow(
            DiscardAudioRecordBottomSheetStateUi(
                bottomSheetState = BottomSheetDismissed,
                type = when (placement) {
                    BannerPlacement.VOICE -> AudioRecordType.VOICE
                    BannerPlacement.COVER -> AudioRecordType.SINGER
                    else -> error("not audio record placement '${placement.snEventName}'")
                }
            )
        )
    } else {
        null
    }
    /**
     * Null exactly when voiceRecordState is null, so the screen can observe the sheet only for the
     * two audio placements.
     */
    val voiceRecordFlow = if (placement in listOf(BannerPlacement.VOICE, BannerPlacement.COVER) && voiceRecordState != null) {
        voiceRecordState.asStateFlow()
    } else {
        null
    }

    init {
        // Runs once on the io dispatcher and reads the current page at that moment; with the
        // initial empty page list getOrNull yields null and nothing is collected. A found page's
        // loadState is collected in a child coroutine that viewModelScope cancels on clear.
        viewModelScope.launch(dispatchers.io) {
            findCurrentPage()?.let { page ->
                launch { page.loadState.collect(MultiCollector(page, 5)) }
            }
        }
    }

    fun findCurrentPage(): BannerPage? {
        val value = pagesState.value
        // getOrNull keeps an out-of-range index, such as 2 with two pages, from throwing; the
        // result is then null.
        return value.pages.getOrNull(value.currentPage)?.bannerPage
    }

    suspend fun loadEmbeddedBannerPage(page: BannerPage) {
        // Resolves the placement's URL, appends the language tag and writes it to every page of
        // that placement, then switches the passed page object to embedded mode in place. A null
        // or empty URL is stored as an empty string.
        val banner = bannerInteractor.getPlacementUrl(page.placement)
        val url = withLanguageTag(banner.url)
        updatePageUrl(page.placement, url)
        page.displayMode = DisplayMode.EMBEDDED
    }

    // Opens the onboarding tutorial for the remote A/B variant, or finishes when there is none.
    suspend fun loadTutorialVariant() {
        val variant = getAbTestTutorialVariantRemote()
        // The variant is stored even when it is NONE, before either branch runs.
        setOnboardTutorialVariant(variant)
        if (TutorialVariant.NONE != variant) {
            navigator.navigate(TutorialOnboardRoute.instance)
        } else {
            markOnboardTutorialAsCompleted()
            navigator.closeWhenResumed()
        }
    }

    suspend fun onPurchaseCompleted(purchase: PurchaseInfo) {
        // The purchase is attributed to the last page in the list, not the current one, and an
        // empty list makes last() throw NoSuchElementException. Placements without a tracking id
        // end the method before anything is tracked.
        val page = pagesState.value.pages.last().bannerPage
        val pageBannerId = page.bannerId
        val placementId = toTrackingPlacement(page.placement) ?: return
        bannerEventsTracker.trackPurchase(pageBannerId, placementId, purchase, page.displayMode)
        val productId = purchase.productId
        // The tracker always receives the purchase, but the BannerPurchaseEvent is sent only for a
        // non-empty banner id; onboarding is named by the literal string, every other kind by
        // toBannerName.
        if (pageBannerId.isNotEmpty()) {
            val analyticsPlacement = BannerEventTracker.toAnalyticsPlacement(placementId)
            val bannerAnalytics = bannerEventsTracker.bannerEvents
            val event = BannerPurchaseEvent(
                pageBannerId,
                if (analyticsPlacement == BannerKind.ONBOARDING) "onboarding" else analyticsPlacement.toBannerName(),
                productId,
            )
            bannerAnalytics.tracker.track(event)
        }
    }

    /**
     * Maps twelve placements one-to-one to tracking ids; any other placement yields null, which
     * onPurchaseCompleted treats as untracked.
     */
    fun toTrackingPlacement(placement: BannerPlacement): BannerPlacementId? = when (placement) {
        BannerPlacement.ONBOARDING -> BannerPlacementId.ONBOARDING
        BannerPlacement.ONBOARDING_BANNER -> BannerPlacementId.ONBOARDING_BANNER
        BannerPlacement.LIMITS -> BannerPlacementId.LIMITS
        BannerPlacement.PRO -> BannerPlacementId.PRO
        BannerPlacement.SETTINGS -> BannerPlacementId.SETTINGS
        BannerPlacement.START -> BannerPlacementId.START
        BannerPlacement.WHATS_NEW -> BannerPlacementId.WHATS_NEW
        BannerPlacement.PROOF -> BannerPlacementId.PROOF
        BannerPlacement.PROOF_MINI_PLAYER -> BannerPlacementId.PROOF_MINI_PLAYER
        BannerPlacement.PROOF_FULLSCREEN_PLAYER -> BannerPlacementId.PROOF_FULLSCREEN_PLAYER
        BannerPlacement.VOICE -> BannerPlacementId.VOICE
        BannerPlacement.COVER -> BannerPlacementId.COVER
        else -> null
    }

    suspend fun withLanguageTag(url: String?): String {
        if (url.isNullOrEmpty()) {
            return ""
        }
        val languageTag = getCurrentLocaleLanguageTag()
        return "$url?lang=$languageTag"
    }

    // The onboarding's fetch of the banners' config (OpenBannerLambda), as the Application's start runs
    // it: for the app's major.minor version, over the resolver's config dependencies, whose loading
    // state then has the resolver download the placements' banners.
    suspend fun getConfig() {
        // Keeps only the first two dot-separated parts: 3.12.4 gives 3.12, 2 stays 2, and a
        // missing property gives an empty string. The cast on the next line requires
        // bannerInteractor to be a BannerUrlResolver, otherwise it throws ClassCastException.
        val version = getKoin().getProperty<String>(ApiModuleProperties.VERSION_NAME).orEmpty().split(".").take(2).joinToString(".")
        FtpConfigFetcher((bannerInteractor as BannerUrlResolver).ftpConfigRepository).runFtpConfigTask(version)
    }

    fun cancelJobs() {
        loadJob?.cancel(null)
        collectJob?.cancel(null)
    }

    // Closing an onboarding page (WebViewEventCollector) marks the onboarding as shown.
    suspend fun trackOnboardingStep(placement: BannerPlacement) {
        markOnboardingAsShown()
    }

    fun resetVoiceRecordState() {
        // Does nothing for placements without a record sheet; otherwise only bottomSheetState
        // changes and the sheet type is kept.
        voiceRecordState?.update { it.copy(bottomSheetState = BottomSheetDismissed) }
    }

    override fun updatePageUrl(placement: BannerPlacement, url: String) {
        // Every page of the placement receives the URL, not just the first, and pages of other
        // placements stay as they are.
        val pages = pagesState.value.pages.map { pageRef ->
            if (pageRef.bannerPage.placement == placement) pageRef.copy(url = url) else pageRef
        }
        // Only the pages are replaced; currentPage is kept.
        pagesState.update { it.copy(pages = pages) }
    }

    // OpenBannerLambda hands over the placement's pages (and the onboarding paywall) in one call.
    fun showPages(pages: List<Page>) {
        // currentPage is kept, so it must still index into the new list, or findCurrentPage
        // returns null.
        pagesState.update { it.copy(pages = pages) }
    }

    fun loadBannerPage(placement: BannerPlacement) {
        viewModelScope.launch {
            // Only the first page of the placement is loaded, and with none the coroutine does
            // nothing; it runs on viewModelScope's main dispatcher, unlike the io work in init.
            pagesState.value.pages.firstOrNull { it.bannerPage.placement == placement }?.let { loadEmbeddedBannerPage(it.bannerPage) }
        }
    }

    override fun handleBannerAction(placement: BannerPlacement) {
        // ONBOARDING cancels the resolver's onboarding job and then goes on to the page lookup,
        // dialog placements only start the rate-review observer and return, and any other
        // placement goes straight to the lookup.
        if (placement == BannerPlacement.ONBOARDING) {
            (bannerInteractor as BannerUrlResolver).onboardingJob?.cancel(null)
        } else if (placement.isDialog) {
            rateReviewInteractor.launchObserver()
            return
        }
        // A placement with no page ends here without any action.
        val pageRef = pagesState.value.pages.firstOrNull { it.bannerPage.placement == placement } ?: return
        // Pages that point to an in-app open link are handled by the link itself.
        if (!pageRef.url.startsWith("http://app.example/url/open?path=")) {
            // For any other URL the remote tutorial variant decides between the tutorial route and
            // closing the screen.
            viewModelScope.launch {
                loadTutorialVariant()
            }
        }
    }

    fun openLegalLink(page: LegalPage) {
        // The when has no else, so it must cover every LegalPage value; each maps to the text
        // resource that holds that page's link.
        val name = when (page) {
            LegalPage.PRIVACY_POLICY -> ResTextName.PRIVACY_LINK
            LegalPage.TERMS_OF_USE -> ResTextName.TERMS_LINK
        }
        val link = linkInteractor.resourcesRepository.getText(name)
        navigator.openWebUrl(link)
    }

    override fun onCleared() {
        // viewModelScope is cancelled by the ViewModel itself; this covers the two jobs kept in
        // fields.
        cancelJobs()
    }
}
