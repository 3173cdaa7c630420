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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric

/** Job 24 from the program's start: once consent has loaded, MainActivity's view model opens the start banner once; the overlay stands until the banners are settled. */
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

        // The renew check's failure (InAppCollector, out of the build) raises bannerState: the next choice finds the
        // start banner shown, closes it and hides the overlay.
        viewModel.bannerState.value = true
        idleUntil { viewModel.overlayState.value == OverlayHidden }
        assertEquals(emptyList<String>(), banners())
        controller.pause().stop().destroy()
    }
}
