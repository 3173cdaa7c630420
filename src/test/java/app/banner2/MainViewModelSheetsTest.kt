/*
 * Drives MainActivity's view model from the program's start. One test sends EventHub errors and
 * checks which state holds the sheet, and that the retry action runs when try again is clicked.
 * One shares text on a cold start and collects it from the text emitter. One opens the DEBUG
 * screen and reads the screen tracker's left state.
 */
package app.banner2

import android.content.Intent
import android.os.Looper
import app.debug2.DebugViewModel
import app.emit.StateHandlerImpl
import app.feedback.AlternateEffect
import app.feedback.BottomSheetDismissed
import app.flow.model.DebugScreen
import app.flow.model.Tracked
import app.main.EventHub
import app.main.SharedTextEmitter
import app.recording.idleUntil
import app.repository.FirstLaunchMarker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.app.ProgramStartTest
import org.bridera.beltara.app.view.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** MainActivity's view model from the program's start: error events raise its sheets; text shared on a cold start is handed on; the screen tracker follows the outer screens. */
class MainViewModelSheetsTest : ProgramStartTest() {

    /**
     * Launches the block on the Main dispatcher, then idles the main looper, so the block has run
     * before the next step.
     */
    private fun send(block: suspend () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch { block() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun errorEventsRaiseTheSheetsAndKeepTheRetryAction() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val viewModel = controller.get().getViewModel()
        // The view model's settings sink is the EventHub from the start's Koin, so events sent
        // through it reach this view model.
        val hub = viewModel.settingsSink as EventHub

        // runEvents is expected to raise the sheet held in pendingState.
        send { hub.runEvents() }
        idleUntil { viewModel.pendingState.value == AlternateEffect }

        var retried = false
        // The action given to emitAction is kept by the view model; clicking try again must run it
        // and dismiss the sheet held in toastState.
        send { hub.emitAction { retried = true } }
        idleUntil { viewModel.toastState.value == AlternateEffect }
        viewModel.onBtnTryAgainClicked()
        assertTrue(retried)
        assertEquals(BottomSheetDismissed, viewModel.toastState.value)

        // runBlock raises the sheet held in dismissState.
        send { hub.runBlock() }
        idleUntil { viewModel.dismissState.value == AlternateEffect }
        controller.pause().stop().destroy()
    }

    /** Job 32 on a cold start: the text waits for the main screen, then reaches the text emitter. */
    @Test
    fun textSharedOnAColdStartReachesTheEmitter() {
        val received = mutableListOf<String>()
        val collector = CoroutineScope(Dispatchers.Main)
        // The collector starts before the activity is built, so the text handed on during its
        // start is already being collected.
        collector.launch { (getKoin().get<app.main.MediaMarker>() as SharedTextEmitter).text.collect { received += it } }
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "a song about the sea")
        // The activity is created with the share Intent as its launch intent, which makes this the
        // cold start.
        val controller = Robolectric.buildActivity(MainActivity::class.java, share).setup()
        // The list must hold the text exactly once.
        idleUntil(10_000) { received == listOf("a song about the sea") }
        collector.cancel()
        controller.pause().stop().destroy()
    }

    /** The screen tracker (its left state) follows the outer graph's screens. */
    @Test
    fun destinationsReachTheScreenTracker() {
        runBlocking { getKoin().get<FirstLaunchMarker>().markFirstLaunchDone() }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val tracker = controller.get().getViewModel().trackerScreenNavigation as StateHandlerImpl
        openScreen<DebugViewModel>("DEBUG")
        // After opening DEBUG, the tracker's left state is a Tracked whose current screen is
        // DebugScreen.
        assertEquals(DebugScreen.INSTANCE, (tracker.leftState.value as Tracked).nowScreen)
        controller.pause().stop().destroy()
    }
}
