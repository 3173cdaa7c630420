/*
 * Reacts to web view events for one banner page. A finished page triggers data injection, and
 * errors are passed to the page or the view model. Custom callback URIs from the page script are
 * sorted by WebCallbackType and routed to the view model. Most branches cast the page's listener
 * to BannerViewModel and read the page's placement. They then either act at once or launch work,
 * in the view model scope on its IO dispatcher or in the page's own scope. The page's bannerId and
 * pageUrl are updated here from callback data, so later statistic events carry the latest banner
 * id.
 */
package app.banner

import androidx.lifecycle.viewModelScope
import app.html.BannerUrlResolver
import app.html.LegalPage
import app.navigation.LoginRoute
import app.navigation.SourceLaunch
import app.main.AppInitializer
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.garmelix.GarmeLixStatisticEvent
import org.bridera.beltara.models.garmelix.WebCallbackType
import org.bridera.beltara.models.garmelix.WebViewEvent
import org.bridera.beltara.models.garmelix.isDialog
import java.util.HashMap
import java.util.Locale

/**
 * One instance serves one page and is handed to the web view event flow by collectWebEvents.
 */
class WebViewEventCollector(private val collector: BannerPage) :
    FlowCollector<WebViewEvent> {

    /**
     * OnPageStarted, and any callback URI that getTypeByUri does not recognise, are ignored
     * without logging.
     */
    override suspend fun emit(value: WebViewEvent) {
        when (value) {
            is WebViewEvent.OnPageStarted -> {
                //no action for now
            }
            is WebViewEvent.OnPageFinished -> {
                val pageListener = collector.pageListener as BannerViewModel
                val placement = collector.placement
                // Only the onboarding placement cancels the resolver's pending onboarding job once
                // the page has finished loading. Other placements skip this step.
                when (placement) {
                    BannerPlacement.ONBOARDING -> {
                        (pageListener.bannerInteractor as BannerUrlResolver).onboardingJob?.cancel()
                    }
                    else -> {}
                }
                Timber.d("[GarmeLix] $placement onPageFinished ${value.value}")
                // Runs script in the page that passes its injectdata global back through
                // InjectDataInterface as a JSON string.
                collector.loadUrl("javascript:InjectDataInterface.onInjectData(JSON.stringify(injectdata)); ")
            }
            is WebViewEvent.OnReceivedError -> {
                collector.onReceivedError()
            }
            is WebViewEvent.OnReceivedHttpAuthRequest -> {
                // An HTTP auth request is treated the same as a received error.
                collector.onReceivedError()
            }
            is WebViewEvent.OnLoadError -> {
                val pageListener = collector.pageListener as BannerViewModel
                val placement = collector.placement
                Timber.d("[GarmeLix] $placement onLoadError $placement")
                // On a load error the view model decides what to do for this placement.
                pageListener.handleBannerAction(placement)
            }
            is WebViewEvent.OnPageCallback -> {
                val parsed = WebCallbackType.getTypeByUri(value.uri)
                if (parsed != null) {
                    val pageListener = collector.pageListener as BannerViewModel
                    val placement = collector.placement
                    when (parsed) {
                        WebCallbackType.ProductIds -> {
                            // nothing to do
                        }
                        WebCallbackType.GetSubscription -> {
                            // The subscription id is the last path segment. For example, the path
                            // /subs/premium_monthly gives premium_monthly, and a null path gives
                            // an empty string.
                            val subsId = (value.uri.path ?: "").split("/").last()
                            Timber.d(
                                "[GarmeLix] $placement proceedGetSubscription $subsId"
                            )
                            // The purchase is launched in the view model scope on IO, so this
                            // handler returns without waiting for it.
                            pageListener.viewModelScope.launch(pageListener.dispatchers.io) {
                                pageListener.purchaseProduct(subsId)
                            }
                        }
                        WebCallbackType.Statistic -> {
                            val statEvent =
                                value.uri.getQueryParameter("amplitude_event_name").orEmpty()
                            val paramList = value
                                .uri
                                .getQueryParameters("param")
                            val paramsMap = HashMap<String, String>()
                            paramList.forEach {
                                // Each param is split at its first colon. "step:1:a" gives step ->
                                // "1:a", and a param with no colon, such as "plain", maps to
                                // itself. A later duplicate key overwrites an earlier one.
                                paramsMap[it.substringBefore(":")] = it.substringAfter(":", it)
                            }
                            if (paramsMap.containsKey("banner_id")) {
                                paramsMap["banner_id"]?.let {
                                    collector.bannerId = it
                                    // banner_id updates both the page's id and its debug info
                                    // state.
                                    collector.bannerState.update { _ -> PageDebugInfo(it) }
                                }
                            }
                            if (paramsMap.containsKey("onboarding_id")) {
                                paramsMap["onboarding_id"]?.let {
                                    // onboarding_id is stored as the page URL.
                                    collector.pageUrl = it
                                }
                            }
                            if (paramsMap.containsKey("onboarding_step")) {
                                val value = paramsMap["onboarding_step"] ?: ""
                                // Only the addvoice step clears the first-launch job. The clear is
                                // launched from the page scope into the initializer's own scope.
                                if (value == "addvoice") {
                                    collector.scope.launch {
                                        val gdprInteractor = pageListener.gdprInteractor as AppInitializer
                                        gdprInteractor.scopesProvider.scope().launch {
                                            gdprInteractor.clearFirstLaunchJob()
                                        }
                                    }
                                }
                            }
                            val event = GarmeLixStatisticEvent(
                                statEvent,
                                paramsMap,
                            )
                            // The id is read after banner_id has been applied, so an id sent in
                            // this same callback is used for tracking.
                            val bannerId = collector.bannerId
                            pageListener.viewModelScope.launch(pageListener.dispatchers.io) {
                                BannerEventCoroutine(event, pageListener, bannerId).track()
                            }
                        }
                        WebCallbackType.Close -> {
                            // On onboarding, Close moves to the next page. The pages list must not
                            // be empty, because last() throws on an empty list.
                            if (placement == BannerPlacement.ONBOARDING) {
                                val onboardingState = pageListener.pagesState
                                val closedItem = onboardingState.value.pages.last().bannerPage
                                // Example: with three pages and currentPage 0, the index becomes 1
                                // and page 1's load state is updated. From the last page the index
                                // becomes 3, getOrNull returns null, and no page is marked.
                                onboardingState.update { it.copy(currentPage = it.currentPage + 1) }
                                val nextItem = onboardingState.value.let { it.pages.getOrNull(it.currentPage) }?.bannerPage
                                // The next page keeps its viewReady flag and has the second flag
                                // set to true.
                                nextItem?.loadState?.update { PageReadyParams(it.viewReady, true) }
                                pageListener.viewModelScope.launch(pageListener.dispatchers.io) {
                                    pageListener.trackOnboardingStep(placement)
                                }
                            } else if (placement.isDialog) {
                                pageListener.rateReviewInteractor.launchObserver()
                            } else if (listOf(BannerPlacement.VOICE).contains(placement)) {
                                pageListener.resetVoiceRecordState()
                            } else {
                                pageListener.showPlacementBanner(placement)
                            }
                        }
                        WebCallbackType.OpenLink -> {
                            collector.scope.launch {
                                (collector.pageListener as BannerViewModel)
                                    .navigator.openWebUrl(
                                        value.uri
                                            .toString()
                                            .let {
                                                // Strips the redirect prefix and keeps the rest
                                                // without URL-decoding it. If the prefix is absent,
                                                // the whole URI string is used.
                                                it.substringAfter(
                                                    "http://app.example/url/open?path=",
                                                    it
                                                )
                                            }
                                            .let {
                                                // A protocol-relative value starting with // gets
                                                // https: put in front.
                                                if (it.startsWith("//")) {
                                                    val new = "https:${it}"
                                                    new
                                                } else {
                                                    it
                                                }
                                            }
                                    )
                            }
                        }
                        WebCallbackType.BannerId -> {
                            // The banner id is everything after the last colon of the whole URI
                            // string. With no colon, the whole string is kept.
                            collector.bannerId = value.uri.toString().substringAfterLast(":")
                        }
                        WebCallbackType.RateReviewOpenStore -> {
                            // Launched without a dispatcher argument, so it runs on the view model
                            // scope's default context.
                            pageListener.viewModelScope.launch {
                                pageListener.fetchString()
                            }
                        }
                        WebCallbackType.OpenPpTou -> {
                            val page = value.uri.getQueryParameter("page") ?: ""
                            // Matching ignores case because the value is uppercased with
                            // Locale.ROOT. A missing page parameter becomes an empty string and
                            // ends in the warning branch.
                            when (page.uppercase(Locale.ROOT)) {
                                "PP" -> {
                                    pageListener.openLegalLink(LegalPage.PRIVACY_POLICY)
                                }
                                "TOU" -> {
                                    pageListener.openLegalLink(LegalPage.TERMS_OF_USE)
                                }
                                else -> {
                                    Timber.w("[GarmeLix] unknown ppTou page:$page")
                                }
                            }
                        }
                        WebCallbackType.Signin -> {
                            // Sign-in always opens the login route tagged with the onboarding
                            // launch source, whatever the placement.
                            pageListener.navigator.navigate(
                                LoginRoute.instance,
                                mapOf(
                                    "SOURCE_LAUNCH" to SourceLaunch.ONBOARDING
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
