package app.repository

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.data.BannerRepository
import app.data.FtpConfigRepository
import app.data.JsonMapperHolder
import app.data.RateReviewRepository
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.flow.prefs.AlbumDataSource
import app.flow.prefs.RandomSessionPreferences
import app.media2.ZipExtractor
import app.platform.ScopesProvider2
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import musicserver.MusicServer
import org.bridera.beltara.api.startApiKoin
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.garmelix.bannerId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 22's data side: the FTP config fetched from the server stand-in, a banner archive downloaded and unpacked. */
@RunWith(RobolectricTestRunner::class)
class BannerArchiveTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MusicServer()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("banners_test") }
    private val json = Json { ignoreUnknownKeys = true }
    private val banners = BannerRepository(AlbumDataSource(dataStore), ZipExtractor(context), json)
    private val rateReviews = RateReviewRepository(RandomSessionPreferences(dataStore), json)

    @Before
    fun setUp() {
        startApiKoin(server.start().url)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.close()
        scope.cancel()
    }

    @Test
    fun configFetchedAndArchiveUnpackedIntoBanners() = runBlocking {
        val dependencies = StartupDependencies(
            ScopesProvider2(CoroutineScopesHolder(DispatchersImpl())),
            FtpConfigRepository(get(org.bridera.beltara.api.managers.IFtpConfigRemoteManager::class.java)),
            banners,
            rateReviews,
        )
        FtpConfigFetcher(dependencies).runFtpConfigTask("1.22")
        assertTrue(dependencies.loadingStateFlow.value)
        assertTrue(rateReviews.getCachedRateReviews().isNotEmpty())

        val garmeLix = GarmeLixRepository(banners, JsonMapperHolder(json), rateReviews)
        val banner = garmeLix.getRandomBanner(BannerPlacement.ONBOARDING, pro = false)!!
        assertNull(garmeLix.getBannerUrl(banner.bannerId))
        garmeLix.downloadBannerArchive(banner.url, banner.bannerId).getOrThrow()

        assertEquals(
            "https://appassets.androidplatform.net/banners/${banner.bannerId}/index.html",
            garmeLix.getBannerUrl(banner.bannerId),
        )
        val page = File(context.filesDir, "banners/${banner.bannerId}/index.html").readText()
        assertTrue(page.contains("show_onboarding"))
        // the downloaded zip is removed once unpacked
        assertTrue(File(context.filesDir, "banners").listFiles()!!.all { it.isDirectory })
    }
}
