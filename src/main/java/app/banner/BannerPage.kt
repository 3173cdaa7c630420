/*
 * Builds the injected data for one banner placement's web page and drives its load sequence. On
 * construction it starts two coroutines in the given scope. One hands the page to
 * collectWebEvents, and the other feeds loadState into a MultiCollector. injectData matches each
 * HtmlData entry with its ProductInfo, reads prices from the billing details, serializes the items
 * to JSON and passes that to the listener through loadUrl. finishLoading then runs a text-update
 * script and marks loadState ready, while onProductsEmpty runs finishLoading alone and
 * onReceivedError hands the placement to the listener.
 */
package app.banner

import app.di5.DispatchersImpl
import app.html.WebViewEventInteractor
import app.state.DisplayMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import explore.MultiCollector
import kotlinx.coroutines.withContext
import timber.log.Timber
import org.bridera.beltara.models.billing.ProductDetails
import org.bridera.beltara.models.billing.ProductInfo
import org.bridera.beltara.models.billing.RecurrenceMode
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.garmelix.HtmlData
import org.bridera.beltara.models.garmelix.InjectDataItem
import org.bridera.beltara.models.garmelix.InjectDataSource
import java.text.NumberFormat

class BannerPage(
    val placement: BannerPlacement,
    val webViewInteractor: WebViewEventInteractor,
    val pageListener: BannerViewContract,
    val scope: CoroutineScope,
    private val priceFormatter: NumberFormat,
) {
    val bannerState = MutableStateFlow(PageDebugInfo(""))

    var bannerId: String = ""
    var pageUrl = ""
    var displayMode = DisplayMode.EMBEDDED
    /**
     * Starts as (false, false); finishLoading sets only the first flag to true and carries
     * dataInjected over unchanged.
     */
    val loadState: MutableStateFlow<PageReadyParams> =
        MutableStateFlow(PageReadyParams(false, false))

    init {
        scope.launch { collectWebEvents(this@BannerPage) }
        // Both are launched from the constructor into the caller's scope; because loadState is a
        // StateFlow, this collector still gets the latest value if it starts after an update.
        scope.launch { loadState.collect(MultiCollector(this@BannerPage, 5)) }
    }

    suspend fun injectData(
        productDetails: List<ProductInfo>,
        bannersData: List<HtmlData>,
    ) {
        Timber.d("[GarmeLix] $placement injectData productDetails=$productDetails, bannersData=$bannersData")
        // Entries whose productId matches no ProductInfo are dropped, and with duplicate ids the
        // first ProductInfo wins. A missing INFINITE phase throws and aborts the whole call, so
        // neither loadUrl nor finishLoading runs.
        val items = bannersData.mapNotNull { data ->

            val details = productDetails.firstOrNull { it.productId == data.productId } ?: run { return@mapNotNull null }

            when (data) {
                is HtmlData.Subs.SubsIntroductoryData -> {
                    val details = details.productDetails as ProductDetails.Subs

                    // The INFINITE phase is the recurring price; for example, phases [FINITE 0.99,
                    // INFINITE 4.99] give main 4.99 and finite 0.99.
                    val main = details.pricingPhases
                        .firstOrNull { it.recurrenceMode == RecurrenceMode.INFINITE }
                        ?: throw IllegalStateException("cannot find main phase")

                    val finite = details.pricingPhases
                        .firstOrNull { it.recurrenceMode == RecurrenceMode.FINITE }

                    // Requires pageListener to be a BannerViewModel, or the cast throws; the trial
                    // check runs on its IO dispatcher even when no finite phase exists.
                    val trialChecker = (pageListener as BannerViewModel).trialChecker
                    val trialAvailable = withContext((trialChecker.dispatchers as DispatchersImpl).io) {
                        trialChecker.isTrialAvailable(data.productId)
                    }

                    // The trial flag needs both the checker's answer and a finite phase; with a
                    // finite phase, the introductory price text is replaced by that phase's
                    // formattedPrice (0.99 in the example above).
                    InjectDataItem.SubsIntroductory(
                        productId = data.productId,
                        htmlData = data,
                        priceCurrencyCode = main.priceCurrencyCode,
                        priceAmount = main.priceAmount,
                        formattedPrice = main.formattedPrice,
                        isTrialAvailable = trialAvailable && finite != null,
                        introductory = if (finite == null) {
                            data.introductory
                        } else {
                            data.introductory.copy(formattedPrice = finite.formattedPrice)
                        },
                    )
                }

                is HtmlData.Subs -> {
                    val details = details.productDetails as ProductDetails.Subs

                    val main = details.pricingPhases
                        .firstOrNull { it.recurrenceMode == RecurrenceMode.INFINITE }
                        ?: throw IllegalStateException("cannot find main phase")

                    val finite = details.pricingPhases
                        .firstOrNull { it.recurrenceMode == RecurrenceMode.FINITE }

                    // Unlike the introductory branch, the checker is consulted only when a finite
                    // phase exists; otherwise the trial is reported unavailable without any IO
                    // call.
                    val hasTrial = if (finite != null) {
                        val trialChecker = (pageListener as BannerViewModel).trialChecker
                        withContext((trialChecker.dispatchers as DispatchersImpl).io) {
                            trialChecker.isTrialAvailable(data.productId)
                        }
                    } else {
                        false
                    }

                    InjectDataItem.Subs(
                        productId = data.productId,
                        htmlData = data,
                        priceCurrencyCode = main.priceCurrencyCode,
                        priceAmount = main.priceAmount,
                        formattedPrice = main.formattedPrice,
                        isTrialAvailable = hasTrial,
                    )
                }

                is HtmlData.Inapp -> {
                    // In-app products carry a single price, read straight from the details instead
                    // of from pricing phases.
                    val details = details.productDetails as ProductDetails.Inapp
                    InjectDataItem.Inapp(
                        productId = data.productId,
                        priceCurrencyCode = details.priceCurrencyCode,
                        priceAmount = details.priceAmount,
                        formattedPrice = details.formattedPrice,
                        htmlData = data,
                    )
                }
                // HtmlData is not sealed: an entry of another kind is dropped like one without a product.
                else -> null
            }
        }

        // The JSON string built with priceFormatter goes to the listener through loadUrl, not to a
        // separate injection call.
        val json = InjectDataSource(items = items).json(priceFormatter = priceFormatter)

        loadUrl(json)
        // Runs after the JSON has been passed on, so the text-update script follows the injected
        // data.
        finishLoading()
    }

    fun loadUrl(url: String) {
        Timber.d("[GarmeLix] $placement loadUrl $url")
        // JSON payloads and javascript: calls all go through this one listener call, keyed by
        // placement.
        pageListener.updatePageUrl(placement, url)
    }

    /** No product of the page resolved (loadInjectData): the page, loaded without injected data, is finished as it is. */
    suspend fun onProductsEmpty() = finishLoading()

    fun onReceivedError() {
        Timber.d("[GarmeLix] $placement onReceivedError $placement")
        // An error is forwarded as a banner action for this placement; nothing is retried here.
        pageListener.handleBannerAction(placement)
    }

    private suspend fun finishLoading() {
        // Waits 400 ms before and after the updateTextElements script, so the page is marked ready
        // about 800 ms after this starts.
        delay(400)
        loadUrl("javascript:updateTextElements(); ")
        delay(400)
        // Only the first flag changes; dataInjected keeps whatever value loadState already held.
        loadState.update { PageReadyParams(true, it.dataInjected) }
    }
}
