/*
 * Tests the banner data path and the rate-review rule built on it. Running FtpConfigFetcher fills
 * the rate-review cache, after which BannerUrlResolver moves a placement from the bundled page to
 * an archive unpacked under filesDir/banners. RateReviewCoordinator then decides when a campaign
 * is shown or the store review asked. BannerSetup creates one DataStore, Json, BannerRepository
 * and rate-review cache per test instance. Every resolver and coordinator in a test shares them,
 * so what one stores the next reads. Resolved URLs point at unpacked files only after the
 * resolver's loadingStateFlow turns true, so each test waits on it after running the fetch.
 */
package app.repository

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlinx.coroutines.CoroutineScope
import androidx.datastore.preferences.preferencesDataStoreFile
import app.data.BannerRepository
import app.data.FtpConfigRepository
import app.data.JsonMapperHolder
import app.data.RateReviewRepository as RateReviewCache
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.domain.PremiumRepository
import app.domain.RateReviewProvider
import app.flow.prefs.AlbumDataSource
import app.flow.prefs.FavoritesDataSource
import app.flow.prefs.SessionPreferences
import app.main.RateReviewCoordinator
import app.main.SecondSessionBannerJob
import app.manager.RateReviewService
import app.platform.ScopesProvider
import kotlinx.coroutines.delay
import app.flow.prefs.OnboardingPrefs
import app.flow.prefs.RandomSessionPreferences
import app.flow.prefs.ReleaseSettingsPreferences
import app.manager.RateUsDelegate
import app.html.BannerUrlResolver
import app.html.EmbeddedSource
import app.html.SnSource
import app.media2.ZipExtractor
import app.platform.ScopesProvider2
import app.state.AnalyticUserPropertiesInteractor
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.bridera.beltara.api.managers.IFtpConfigRemoteManager
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.models.abtest.EmbOnboardingVariant
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.ratereview.CampaignType
import org.bridera.beltara.models.ratereview.RateReview
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/**
 * Job 22's data side: the FTP config fetched from the server stand-in; once it has loaded, the banner interactor
 * downloads each placement's archive, unpacks it into filesDir/banners and resolves the placement to it.
 */
@RunWith(RobolectricTestRunner::class)
class BannerArchiveTest : ServerTest() {
    /**
     * One setup per test instance. The fields below alias its members so that both tests reach the
     * same store and caches.
     */
    private val setup = BannerSetup(context, scope, "banners_test")
    private val dataStore = setup.dataStore
    private val json = setup.json
    private val banners = setup.banners
    private val rateReviews = setup.rateReviews
    /**
     * A getter, so each read goes through BannerSetup's lazy property, which looks up the Koin
     * manager only when first used.
     */
    private val dependencies get() = setup.dependencies
    private fun resolver(rateReviewProvider: RateReviewProvider) = setup.resolver(rateReviewProvider)

    @Test
    fun configFetchedThenArchivesUnpackedAndResolved() = runBlocking {
        // The provider answers CampaignType.None for every placement, so this resolver sees no
        // campaign.
        val resolver = resolver(object : RateReviewProvider {
            override suspend fun getRateReview(placement: BannerPlacement) = RateReview(placement, CampaignType.None)
        })
        // before the config: the bundled page
        assertTrue(resolver.resolveUrl(BannerPlacement.START) is EmbeddedSource)

        // The rate-review cache is already filled when runFtpConfigTask returns, as the next line
        // checks. The test still waits for loadingStateFlow's first true before resolving, so it
        // does not see the bundled page.
        FtpConfigFetcher(dependencies).runFtpConfigTask("1.22")
        assertTrue(rateReviews.getCachedRateReviews().isNotEmpty())
        withTimeout(30_000) { resolver.loadingStateFlow.first { it } }

        val source = resolver.resolveUrl(BannerPlacement.START)
        assertTrue(source is SnSource)
        // The URL puts the folder's path under filesDir onto the appassets.androidplatform.net
        // host. The folder is named after the zip, so the same page is read next from
        // filesDir/banners/start_banner.zip/index.html.
        assertEquals("https://appassets.androidplatform.net/banners/start_banner.zip/index.html", source!!.url)
        val page = File(context.filesDir, "banners/start_banner.zip/index.html").readText()
        assertTrue(page.contains("start_banner"))
        assertTrue(resolver.hasBannerContent(BannerPlacement.WHATS_NEW))
        // the downloaded zips are removed once unpacked
        assertTrue(File(context.filesDir, "banners").listFiles()!!.all { it.isDirectory })
    }

    /**
     * Job 27's rule: a placement shows its campaign (share: its HTML banner on the main screen; second session: the
     * store's review) once; a review the banner reports launched is not asked for again, nor anything in the session
     * after one was shown.
     */
    @Test
    fun coordinatorShowsEachPlacementsCampaignOnceAndNotAfterALaunchedReview() = runBlocking {
        // asked counts store review requests. The fake service reports the review as shown at once
        // and never calls the closed callback.
        var asked = 0
        val reviews = RateReviewRepository(ReleaseSettingsPreferences(dataStore), rateReviews, RateUsDelegate(object : RateReviewService {
            override fun requestRateReview(onSystemRateReviewShown: () -> Unit, onSystemRateReviewClosed: () -> Unit) {
                asked++
                onSystemRateReviewShown()
            }
        }))
        // Unlike the first test, this resolver asks the RateReviewRepository for campaigns, and
        // that repository reads the cache the fetch fills.
        val resolver = resolver(reviews)
        FtpConfigFetcher(dependencies).runFtpConfigTask("1.22")
        withTimeout(30_000) { resolver.loadingStateFlow.first { it } }
        // All three scopes are the test's scope, so the coordinator's work runs there and the test
        // polls for its effects.
        val io = object : ScopesProvider {
            override fun getMainScope() = scope
            override fun getDefaultScope() = scope
            override fun getIoScope() = scope
        }
        // Each call builds a new coordinator over the same DataStore, playing a new session that
        // reads what the previous one stored.
        fun coordinator() = RateReviewCoordinator(io, reviews, SessionPrefsRepository(SessionPreferences(dataStore)),
            FirstLaunchMarker(OnboardingPrefs(dataStore)), PrefsHolder(FavoritesDataSource(dataStore)), GarmeLixRepository(banners, JsonMapperHolder(json), rateReviews))
        // until re-runs check every 20 ms and fails with a timeout after 10 seconds.
        suspend fun until(check: suspend () -> Boolean) = withTimeout(10_000) { while (!check()) delay(20) }

        // the share's banner (RateReviewStartTest) is shown
        val first = coordinator()
        first.onAppShared()
        until { first.done }
        // After the first session showed the share banner, running the second-session job must not
        // ask the store, so asked stays 0.
        SecondSessionBannerJob(first).run()
        assertEquals(0, asked)

        // the next session: the share banner stays shown, the banner page reports the review launched
        val next = coordinator()
        next.onAppShared()
        next.launchObserver()
        // Waits until the banner page's report has stored RATE_REVIEW_LAUNCHED as true.
        until { ReleaseSettingsPreferences(dataStore).read(ReleaseSettingsPreferences.RATE_REVIEW_LAUNCHED, false) }
        // With the flag stored, requestRateAfterFirstLaunch leaves asked at 0 and done false. The
        // second-session job then raises asked to 1, and done turning true ends the test.
        next.requestRateAfterFirstLaunch()
        assertEquals(0, asked)
        assertFalse(next.done)
        SecondSessionBannerJob(next).run()
        assertEquals(1, asked)
        until { next.done }
    }
}

/** The banner data side over the server stand-in (Koin's IFtpConfigRemoteManager): its store, repositories and URL resolver. */
internal class BannerSetup(context: Application, scope: CoroutineScope, name: String) {
    /**
     * The preferences file is named by name inside the app's files dir, and it runs on the given
     * scope.
     */
    val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile(name) }
    /**
     * ignoreUnknownKeys lets the config JSON carry fields the models do not declare without
     * failing decoding.
     */
    val json = Json { ignoreUnknownKeys = true }
    val banners = BannerRepository(AlbumDataSource(dataStore), ZipExtractor(context), json)
    val rateReviews = RateReviewCache(RandomSessionPreferences(dataStore), json)

    private val scopes = CoroutineScopesHolder(DispatchersImpl())
    /**
     * lazy delays the Koin lookup of IFtpConfigRemoteManager until first use. Koin's get throws if
     * no module provides it by then.
     */
    val dependencies by lazy {
        StartupDependencies(ScopesProvider2(scopes), FtpConfigRepository(get(IFtpConfigRemoteManager::class.java)), banners, rateReviews)
    }

    /**
     * Each call builds a new resolver over the shared repositories. Analytics tracking does
     * nothing and reports a fixed access token, premium defaults to false, and the onboarding
     * variant is fixed at DEFAULT.
     */
    fun resolver(rateReviewProvider: RateReviewProvider, premium: Boolean = false) = BannerUrlResolver(
        object : AnalyticUserPropertiesInteractor {
            override suspend fun track(event: String) {}
            override fun observeAccessToken() = flowOf<String?>("token")
        },
        scopes,
        GarmeLixRepository(banners, JsonMapperHolder(json), rateReviews),
        object : PremiumRepository {
            override fun isPremium() = premium
        },
        dependencies,
        rateReviewProvider,
        object : RemoteConfigRepository {
            override val embOnboardingVariant = MutableStateFlow(EmbOnboardingVariant.DEFAULT)
        },
        OnboardingPrefs(dataStore),
    )
}
