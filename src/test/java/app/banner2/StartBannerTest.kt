package app.banner2

import androidx.datastore.preferences.core.edit
import app.data.BannerRepository
import app.flow.prefs.OnboardingPrefs
import app.main.ConsentInteractor
import app.main.OverlayHidden
import app.main.OverlayShown
import app.navigation.Navigator
import app.recording.idleUntil
import app.repository.FirstLaunchMarker
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.app.ProgramStartTest
import org.bridera.beltara.app.view.activity.main.MainActivity
import org.bridera.beltara.models.garmelix.BannerPlacement
import android.graphics.Bitmap
import android.graphics.Canvas
import org.bridera.beltara.app.online
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric

/**
 * Jobs 24 and 23 from the program's start: once consent has loaded, MainActivity's view model opens the start banner
 * once; the overlay stands until the renew check (InAppCollector) sees a failed feed refresh, and then the banner is
 * closed and the main screen drawn.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class StartBannerTest : ProgramStartTest() {

    @Test
    fun startBannerOpensOnceThenTheOverlayHides() {
        // Onboarding and its tutorial are done, and the server's config, once the start has cached it, has no what's-new banner.
        val firstLaunch = getKoin().get<FirstLaunchMarker>()
        runBlocking {
            firstLaunch.markFirstLaunchDone()
            (firstLaunch.firstLaunchPrefs as OnboardingPrefs).dataStore.edit { it[OnboardingPrefs.sixthFlagKey] = true; it[OnboardingPrefs.eighthFlagKey] = true }
        }
        val cache = getKoin().get<BannerRepository>()
        idleUntil { runBlocking { cache.getCachedBanners() }.isNotEmpty() }
        runBlocking { cache.set(cache.getCachedBanners().filter { it.snEventName != BannerPlacement.WHATS_NEW.snEventName }) }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val viewModel = controller.get().getViewModel()
        val navigator = getKoin().get<Navigator>()
        val banners = { navigator.navController?.currentBackStack?.value.orEmpty().filter { it.destination.route == "HTML_BANNER/{SN_EVENT_NAME}" }.map { it.arguments?.getString("SN_EVENT_NAME") } }
        idleUntil(10_000) { (viewModel.mandatoryEventsInteractor as ConsentInteractor).startBannerShown }
        assertEquals(listOf("start_banner"), banners())
        assertEquals(OverlayShown, viewModel.overlayState.value)

        // The network comes up but the server cannot be reached: the resumed screen's feed refresh fails.
        serverGone()
        online()
        controller.pause().resume()
        idleUntil(20_000) { viewModel.overlayState.value == OverlayHidden }
        assertEquals(emptyList<String>(), banners())

        // The window is drawn: the main screen, not one plain colour.
        val window = controller.get().window.decorView
        val picture = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(picture))
        val pixels = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
        assertTrue(pixels.distinct().size > 1)
        controller.pause().stop().destroy()
    }
}
