/*
 * Starts MainActivity through Robolectric on ProgramStartTest's program start, and watches what
 * its view model collects. One test checks a toast, one follows a song's generation until a
 * TrackCreated banner shows and the balance drops, and one checks the sheet raised when no server
 * answers. Each test tears the activity down through pause, stop and destroy at its end.
 */
package app.banner2

import android.app.AlarmManager
import app.feedback.AlternateEffect
import app.main.ToastInteractor
import app.pelririx.MusicGenerationViewModel
import app.recording.idleUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.bridera.beltara.app.ProgramStartTest
import org.bridera.beltara.app.online
import org.bridera.beltara.app.view.activity.main.MainActivity
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tokens.TokensViewModel
import ui.ScreenUi

/** What MainActivity's view model collects, from the program's start: toasts, the in-app notifications (job 29), the generation's events (job 1). */
class MainScreenEventsFromStartTest : ProgramStartTest() {

    @Test
    fun aToastIsShownOverTheMainScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val viewModel = controller.get().getViewModel()
        // The toast is emitted only once the view model's navigationEvents has a collector, so the
        // activity is already listening when it arrives.
        idleUntil { viewModel.navigationEvents.subscriptionCount.value > 0 }
        getKoin().get<ToastInteractor>().emit("Copied")
        idleUntil { ShadowToast.getTextOfLatestToast() == "Copied" }
        controller.pause().stop().destroy()
    }

    @Test
    fun aFinishedTrackIsAnnouncedOnTheMainScreenAndRefreshesTheBalance() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val viewModel = controller.get().getViewModel()
        val shown = mutableListOf<ScreenUi>()
        // Collects on the Main dispatcher, which Robolectric runs as the looper is idled; it is
        // cancelled before the activity is destroyed.
        val screen = CoroutineScope(Dispatchers.Main)
        screen.launch { viewModel.banners.collect { shown += it } }
        val tokens = getKoin().get<TokensViewModel>()
        generateSong("a calm song about the sea")

        // The track's status checks, which the generation starts, run as their alarms come due, until it is downloaded.
        val context = RuntimeEnvironment.getApplication()
        // Each poll fires the next scheduled alarm's operation, if any, moving the track's status
        // checks forward one due alarm at a time until a TrackCreated banner has been collected.
        idleUntil {
            shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm?.operation?.send()
            shown.any { it is TrackCreated }
        }
        // The done track refreshes the balance (MusicGenerationManager's limits sync): the server charged one of ten.
        idleUntil { tokens.balance.value == 9 }
        screen.cancel()
        controller.pause().stop().destroy()
    }

    @Test
    fun aGenerationThatFindsNoServerRaisesTheNoInternetSheet() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val viewModel = controller.get().getViewModel()
        // The generation view model's token count must be above zero before the server goes away,
        // so the failure comes from the missing server rather than an empty balance.
        online()
        val generation = getKoin().get<MusicGenerationViewModel>()
        idleUntil { generation.tokensCount.value > 0 }
        serverGone()
        generation.onInputChanged("a calm song about the sea")
        generation.onBtnGenerateClicked()
        // AlternateEffect in pendingState is the sheet this test expects.
        idleUntil { viewModel.pendingState.value == AlternateEffect }
        controller.pause().stop().destroy()
    }
}
