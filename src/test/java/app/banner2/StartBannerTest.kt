package app.banner2

import androidx.datastore.preferences.core.edit
import app.data.BannerRepository
import app.flow.prefs.OnboardingPrefs
import app.main.ConsentInteractor
import app.navigation.Navigator
import app.recording.idleUntil
import app.recording.semanticsNodes
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.android.controller.ActivityController

/**
 * Jobs 24 and 23 from the program's start: once consent has loaded, MainActivity's view model opens the start banner
 * once, drawn over the main screen, which shows once the banner is skipped, or once the renew check (InAppCollector)
 * sees a failed feed refresh and closes it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class StartBannerTest : ProgramStartTest() {

    @Test
    fun startBannerOpensOnceAndItsSkipShowsTheMainScreen() {
        val (controller, _) = startBannerOpen()
        val window = controller.get().window.decorView
        semanticsNodes(window).first { it.text() == "Skip" }.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { banners().isEmpty() && semanticsNodes(window).any { it.text() == "Song description" } }
        // The window is drawn: the main screen, not one plain colour.
        assertTrue(colours(window) > 1)
        controller.pause().stop().destroy()
    }

    @Test
    fun aFailedFeedRefreshClosesTheStartBanner() {
        val (controller, viewModel) = startBannerOpen()
        // The network comes up but the server cannot be reached: the resumed screen's feed refresh fails.
        serverGone()
        online()
        controller.pause().resume()
        idleUntil(20_000) { viewModel.isRenewChecked && banners().isEmpty() }
        val window = controller.get().window.decorView
        idleUntil { semanticsNodes(window).any { it.text() == "Song description" } }
        assertTrue(colours(window) > 1)
        controller.pause().stop().destroy()
    }

    /** Onboarding and its tutorial done, no what's-new banner in the server's config: MainActivity opens the start banner. */
    private fun startBannerOpen(): Pair<ActivityController<MainActivity>, MainViewModel> {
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
        idleUntil(10_000) { (viewModel.mandatoryEventsInteractor as ConsentInteractor).startBannerShown }
        assertEquals(listOf("start_banner"), banners())
        return controller to viewModel
    }

    private fun banners() = getKoin().get<Navigator>().navController?.currentBackStack?.value.orEmpty()
        .filter { it.destination.route == "HTML_BANNER/{SN_EVENT_NAME}" }.map { it.arguments?.getString("SN_EVENT_NAME") }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString()

    private fun colours(window: View): Int {
        val picture = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(picture))
        val pixels = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
        return pixels.distinct().size
    }
}
