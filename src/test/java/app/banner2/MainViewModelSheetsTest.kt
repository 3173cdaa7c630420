package app.banner2

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.emit.StateHandlerImpl
import app.feedback.AlternateEffect
import app.feedback.BottomSheetDismissed
import app.flow.model.IdleState
import app.flow.model.LoginScreen
import app.flow.model.MusicLibraryScreen
import app.flow.model.Tracked
import app.main.EventHub
import app.main.HomeTab
import app.main.MusicLibraryTab
import app.main.StateHolderAlpha
import androidx.navigation.NavHostController
import app.main.SharedTextEmitter
import app.navigation.LoginRoute
import app.navigation.MainRoute
import app.navigation.MusicLibraryRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main view model: error events raise its sheets; shared text is handed on to the text emitter. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelSheetsTest {

    private fun send(block: suspend () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch { block() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun errorEventsRaiseTheSheetsAndKeepTheRetryAction() {
        val hub = EventHub(DispatchersImpl())
        val viewModel = MainViewModel(
            unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), hub,
            unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(),
        )
        shadowOf(Looper.getMainLooper()).idle()

        send { hub.runEvents() }
        assertEquals(AlternateEffect, viewModel.pendingState.value)

        var retried = false
        send { hub.emitAction { retried = true } }
        assertEquals(AlternateEffect, viewModel.toastState.value)
        viewModel.onBtnTryAgainClicked()
        assertTrue(retried)
        assertEquals(BottomSheetDismissed, viewModel.toastState.value)

        send { hub.runBlock() }
        assertEquals(AlternateEffect, viewModel.dismissState.value)
    }

    /** Job 32: text shared to the app reaches the text emitter; on a cold start only once the main screen is shown. */
    @Test
    fun sharedTextWaitsForTheScreenOnAColdStart() {
        val emitter = SharedTextEmitter(CoroutineScopesHolder(DispatchersImpl()))
        val viewModel = MainViewModel(
            unused(), unused(), unused(), emitter, unused(), unused(), unused(), unused(), EventHub(DispatchersImpl()),
            unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(),
        )
        val received = mutableListOf<String>()
        send { emitter.text.collect { received += it } }

        viewModel.viewModelScope.launch(block = SharedTextCoroutine(viewModel, "a song about the sea", true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), received)

        send { viewModel.onScreenShown(RuntimeEnvironment.getApplication()) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a song about the sea"), received)

        // A new intent to the running activity hands its text on at once.
        viewModel.viewModelScope.launch(block = SharedTextCoroutine(viewModel, "and the shore", false))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a song about the sea", "and the shore"), received)
    }

    /** The screen tracker's left state follows the outer graph's screens (the tabs report to its right one); MAIN itself changes neither. */
    @Test
    fun destinationsReachTheScreenTracker() {
        val tracker = StateHandlerImpl()
        val viewModel = MainViewModel(
            unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), EventHub(DispatchersImpl()),
            unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), tracker,
        )
        viewModel.onDestinationChanged(MusicLibraryRoute.instance)
        viewModel.onDestinationChanged(LoginRoute.instance)
        viewModel.onDestinationChanged(MainRoute.instance)
        assertEquals(Tracked(MusicLibraryScreen.INSTANCE, LoginScreen.INSTANCE), tracker.leftState.value)
        assertEquals(IdleState, tracker.rightState.value)
    }

    /** The screen an intent asks for opens the main screen's tab through the tab action interactor, once. */
    @Test
    fun anIntentsScreenAsksTheMainScreenForItsTab() {
        val tabs = StateHolderAlpha()
        val viewModel = MainViewModel(
            unused(), unused(), unused(), unused(), unused(), tabs, unused(), unused(), EventHub(DispatchersImpl()),
            unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(),
        )
        send { viewModel.observeNavigation(NavHostController(RuntimeEnvironment.getApplication())) }
        assertEquals(HomeTab, tabs.state.value)
        // A cold start from a finished track's notification: the library tab, and the route is handled.
        viewModel.navigate(PlayerFlowProducer.LIBRARY)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MusicLibraryTab, tabs.state.value)
        assertEquals(PlayerFlowProducer.NONE, viewModel.route.value)
    }
}
