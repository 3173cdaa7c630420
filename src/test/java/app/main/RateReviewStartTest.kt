package app.main

import android.net.Uri
import app.banner.BannerViewModel
import app.html.GarmeLixInteractor
import app.html.StartupInitializer
import app.ui.compose.BannerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.robolectric.shadows.ShadowDialog
import app.music.MusicDetailViewModel
import app.music.ScreenState
import app.recording.idleUntil
import app.ui.compose.VisibleBannerState
import app.recording.mockTrackIds
import app.repository.MusicRepositoryImpl
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.app.ProgramStartTest
import org.bridera.beltara.app.view.activity.main.MainActivity
import org.bridera.beltara.models.garmelix.BannerArgs
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.MusicRequestId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric

/** Job 27 from the program's start: a share from the track menu (job 9) launches the share placement's campaign of the FTP config, a custom HTML banner, which the main screen shows in a dialog until the page closes it. */
class RateReviewStartTest : ProgramStartTest() {

    @Test
    fun shareLaunchesTheCustomRateReviewBanner() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The start's FTP config task stores the campaigns and unpacks the banners' archives.
        idleUntil { getKoin().get<GarmeLixInteractor>().loadingStateFlow.value }
        val coordinator = getKoin().get<RateReviewHandler>() as RateReviewCoordinator
        val main = controller.get().getViewModel()

        // The user's library track of the stand-in server, its menu as the route opens it.
        val id = mockTrackIds().first()
        runBlocking {
            getKoin().get<MusicRepositoryImpl>().insertMusicItem(MusicItem(requestId = MusicRequestId(id), timestamp = Calendar.getInstance(), name = MusicName("Song"),
                generationMode = MusicItem.GenerationMode.SIMPLE, status = MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY, source = MusicItem.Source.LIBRARY))
        }
        val menu = getKoin().get<MusicDetailViewModel> { parametersOf("LIBRARY", "FROM_TILE", id) }
        idleUntil { menu.screenState.value == ScreenState.Loaded }
        menu.onShareClicked()
        // The main view model's collector takes the campaign as the main screen's rate-review banner.
        idleUntil { main.rateReviewState.value is VisibleBannerState }
        val url = "https://appassets.androidplatform.net/banners/andr_rate_us_source_share.zip/index.html"
        assertEquals(BannerArgs("andr_rate_us_source_share", url), (main.rateReviewState.value as VisibleBannerState).bannerArgs)
        idleUntil { coordinator.done }

        // The main screen shows the campaign's page in a dialog over itself, its view model made of the event name and the URL.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val store = controller.get().viewModelStore
        val banner = store.keys().mapNotNull { store[it] as? BannerViewModel }.single()
        idleUntil { banner.pages.value.pages.isNotEmpty() }
        val shown = banner.pages.value.pages.single()
        assertEquals(BannerPlacement.SHARE, shown.bannerPage.placement)
        assertTrue(shown.url.startsWith(url))
        // The page's close link hides the banner: the dialog is gone and the state is Hidden again.
        val pages = shown.bannerPage.webViewInteractor as StartupInitializer
        idleUntil { pages.events.subscriptionCount.value > 0 }
        CoroutineScope(Dispatchers.IO).launch { pages.openLink(Uri.parse("http://callback.io/close")) }
        idleUntil { main.rateReviewState.value == BannerState.Hidden && !dialog.isShowing }
        controller.pause().stop().destroy()
    }
}
