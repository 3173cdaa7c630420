package app.main

import app.html.GarmeLixInteractor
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
import org.junit.Test
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric

/** Job 27 from the program's start: a share from the track menu (job 9) launches the share placement's campaign of the FTP config, a custom HTML banner, which reaches the main screen's view model. */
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
        assertEquals(BannerArgs("andr_rate_us_source_share", "https://appassets.androidplatform.net/banners/andr_rate_us_source_share.zip/index.html"),
            (main.rateReviewState.value as VisibleBannerState).bannerArgs)
        idleUntil { coordinator.done }
        controller.pause().stop().destroy()
    }
}
