/*
 * Tests BannerViewModel's pages for the onboarding placement, building the view model directly
 * rather than through navigation. The resolver is real, built by BannerSetup, and unused() fills
 * the constructor's other dependencies. Premium is a fixed answer per call of open. Each call
 * builds a fresh view model, starts it, and waits on the main looper until its pages are built.
 */
package app.banner

import app.banner2.unused
import android.os.Looper
import app.di5.DispatchersImpl
import app.domain.RateReviewProvider
import app.html.StartupInitializer
import app.html.WebViewEventInteractor
import app.main.PremiumInteractor
import app.main.ResultEmitter
import app.navigation.ClosingNavigator
import app.platform.ScopesProvider
import app.repository.BannerSetup
import app.usecases.GetCurrentLocaleLanguageTag
import java.time.Duration
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.ratereview.CampaignType
import org.bridera.beltara.models.ratereview.RateReview
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 24: the onboarding's HTML_BANNER screen (its limits screen from the start is BannerFromStartTest). */
@RunWith(RobolectricTestRunner::class)
class BannerViewModelTest : ServerTest() {

    /**
     * Polls up to 300 times. Each pass idles the main looper by 100ms of its clock, then sleeps
     * 10ms of real time so work on other threads can move on. If the condition never holds, it
     * returns quietly after about 30s of looper time, and the assertions that follow fail instead.
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private val pages = StartupInitializer()
    private val navigator = ClosingNavigator()
    private val setup = BannerSetup(context, scope, "banner_vm")
    /**
     * Lazy, so the Koin module binding WebViewEventInteractor to `pages` is loaded on first use
     * and before the resolver is built, once per test instance. The rate review fake answers
     * CampaignType.None for every placement.
     */
    private val resolver by lazy {
        loadKoinModules(module { single<WebViewEventInteractor> { pages } })
        setup.resolver(object : RateReviewProvider {
            override suspend fun getRateReview(placement: BannerPlacement) = RateReview(placement, CampaignType.None)
        })
    }

    /** The HTML_BANNER screen of [placement], shown: its pages once built. */
    private fun open(placement: BannerPlacement, premium: Boolean = false): List<Page> {
        // All three scopes are the test's one scope, so the results' work runs where the test
        // already drives it.
        val results = ResultEmitter(object : ScopesProvider {
            override fun getMainScope() = scope
            override fun getDefaultScope() = scope
            override fun getIoScope() = scope
        })
        val viewModel = BannerViewModel(
            placement.snEventName, null, DispatchersImpl(), resolver, unused(), unused(), unused(), unused(),
            object : PremiumInteractor {
                override fun checkPremium() = premium
            },
            unused(), results, unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(),
            unused(), unused(), unused(), GetCurrentLocaleLanguageTag(), navigator, unused(),
        )
        // Starting the screen begins building the pages; until then the list stays empty.
        viewModel.onScreenStarted()
        runUntil { viewModel.pages.value.pages.isNotEmpty() }
        return viewModel.pages.value.pages
    }

    /** The onboarding's pages: the onboarding, then the paywall for a user without premium only. */
    @Test
    fun onboardingPaywallPageOnlyForAUserWithoutPremium() {
        // With premium only the onboarding page is built; without it, the ONBOARDING_BANNER
        // paywall page follows.
        assertEquals(listOf(BannerPlacement.ONBOARDING), open(BannerPlacement.ONBOARDING, premium = true).map { it.bannerPage.placement })
        assertEquals(listOf(BannerPlacement.ONBOARDING, BannerPlacement.ONBOARDING_BANNER), open(BannerPlacement.ONBOARDING).map { it.bannerPage.placement })
    }
}
