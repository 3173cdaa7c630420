package app.banner

import android.net.Uri
import app.data.BannerRepository
import app.html.StartupInitializer
import app.navigation.Navigator
import app.recording.idleUntil
import app.repository.FirstLaunchMarker
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.app.ProgramStartTest
import org.bridera.beltara.app.view.activity.main.MainActivity
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Job 22 from the program's start: the HTML_BANNER screen of the limits placement shows its downloaded banner; the page's Close closes the screen. */
class BannerFromStartTest : ProgramStartTest() {
    @Test
    fun limitsBannerShowsItsDownloadedPageAndItsCloseCallbackClosesTheScreen() {
        runBlocking { getKoin().get<FirstLaunchMarker>().markFirstLaunchDone() }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The start's FTP config task stores the banners of the server's config.
        val banners = getKoin().get<BannerRepository>()
        idleUntil { runBlocking { banners.getCachedBanners() }.isNotEmpty() }

        val navController = getKoin().get<Navigator>().navController!!
        // The screen's view model, as its route made it from the start's Koin.
        val viewModel = openScreen<BannerViewModel>("HTML_BANNER/${BannerPlacement.LIMITS.snEventName}", "HTML_BANNER/{SN_EVENT_NAME}")
        idleUntil { viewModel.pages.value.pages.isNotEmpty() }
        val page = viewModel.pages.value.pages.single()
        assertEquals(BannerPlacement.LIMITS, page.bannerPage.placement)
        assertTrue(File(RuntimeEnvironment.getApplication().filesDir, "banners/banner_limits.zip/index.html").readText().contains("banner_limits"))

        // The page's close link, as its web view client hands it on, closes the screen.
        val pages = page.bannerPage.webViewInteractor as StartupInitializer
        idleUntil { pages.events.subscriptionCount.value > 0 }
        CoroutineScope(Dispatchers.IO).launch { pages.openLink(Uri.parse("http://callback.io/close")) }
        idleUntil { navController.currentDestination?.route == "MAIN" }
    }
}
