package tutorial

import android.Manifest
import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.OnboardingPrefs
import app.main.MusicPlayerViewModel
import app.main.PlayerStatus
import app.main.StartupViewModel
import app.main.ViewEventSink
import app.recording.idleUntil
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.app.ProgramStartTest
import org.bridera.beltara.database.AppDatabase
import org.bridera.beltara.models.music.MusicItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin

/** Job 25 from the program's start: the creation tutorial's three choices fetch the bundled song, ask for notifications, then play it. */
class TutorialCreationTest : ProgramStartTest() {
    private val player get() = getKoin().get<ViewEventSink>() as MusicPlayerViewModel

    /** Male, K-Pop, My Love, with continue after each, as the screen binds them; the bundled song is fetched. */
    private fun chooseAndFetch(viewModel: TutorialViewModel): MusicItem {
        // The bundled songs' list loads in the background from the tutorial's start; a song is found in it once loaded.
        idleUntil(5_000) { (viewModel.tutorialInteractor as StartupViewModel).installState.value.isSuccess }
        viewModel.onItemStep1VocalClicked(0)
        viewModel.onBtnContinueClicked()
        viewModel.onItemStep2GenreClicked(0)
        viewModel.onBtnContinueClicked()
        viewModel.onItemStep3ThemeClicked(0)
        viewModel.onBtnContinueClicked()
        assertEquals(TutorialSongCreation, viewModel.tutorialState.value)
        // The bundled song is fetched, then the app's notification prompt shows.
        idleUntil(10_000) { viewModel.notificationDialogState.value }
        return viewModel.tutorialMusicItem!!
    }

    @Test
    fun choicesFetchTheSongAskForNotificationsThenPlayIt() {
        val viewModel = getKoin().get<TutorialViewModel>()
        // Continue without a choice stays on the vocal step.
        idleUntil(5_000) { viewModel.options.value.vocals.isNotEmpty() }
        viewModel.onBtnContinueClicked()
        assertEquals(TutorialStep1Vocal(viewModel.options.value.vocals), viewModel.tutorialState.value)
        assertEquals(0, viewModel.titleProgress.value)

        val song = chooseAndFetch(viewModel)
        assertEquals(NotificationPermissionRequest(Manifest.permission.POST_NOTIFICATIONS), viewModel.permissionRequest.value)
        assertEquals("tutorial_male_k-pop_my_love", song.requestId.value)

        viewModel.onBtnAllowNotificationClicked()
        assertEquals(true, viewModel.notificationPermissionRequest.value)
        viewModel.onNotificationPermissionDenied()

        // A denial goes on too: the song plays in the player and the tutorial is finished and stored as completed.
        idleUntil(15_000) { player.uiState.value.let { it.currentEpisode?.requestId == song.requestId && it.playerState == PlayerStatus.PLAYING } }
        idleUntil(5_000) { viewModel.tutorialEvent.value == TutorialFinished }
        assertEquals(CompletedScreen, viewModel.screen.value)
        assertEquals(true, runBlocking { CoroutineInvoker.readValue(getKoin().get<OnboardingPrefs>().dataStore, OnboardingPrefs.eighthFlagKey) })
    }

    @Test
    fun backStopsTheSongAndDeletesIt() {
        val viewModel = getKoin().get<TutorialViewModel>()
        idleUntil(5_000) { viewModel.options.value.vocals.isNotEmpty() }
        val song = chooseAndFetch(viewModel)
        val items = getKoin().get<AppDatabase>().getMusicItemDao()
        idleUntil(5_000) { runBlocking { items.getMusicItemByRequestId(song.requestId.value) } != null }
        player.selectedItemId = song.requestId.value

        viewModel.onBackClicked()
        idleUntil(5_000) { runBlocking { items.getMusicItemByRequestId(song.requestId.value) } == null }
        assertEquals(null, player.selectedItemId)
    }
}
