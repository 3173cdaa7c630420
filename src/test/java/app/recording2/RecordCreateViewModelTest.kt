/*
 * Drives RecordCreateViewModel through one voice take. The audio, network, resources and
 * permission parts are real, while navigation, voice, singer and GarmeLix are dynamic proxies that
 * fail on any call. Time moves only when the main looper is idled, which advances the recording
 * timer in whole seconds. With the permission missing, the view model emits a request event and
 * does not record. Once the permission is granted, stopping after ten seconds is refused as too
 * short and recording goes on; after 25 more seconds, stopping ends the take and shows the save
 * button.
 */
package app.recording2

import analytics2.MainTrackerAnalytics
import android.os.Looper
import app.analytics.events.RecordingEvents
import app.audio.AudioFocusController
import app.audio.MediaPlayerController
import app.audio.VoiceRecorder
import app.di5.AccountProvider
import app.di5.AndroidContextProvider
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.flow.network.AudioFocusDependencies
import app.flow.network.NetworkAvailabilityChecker
import app.flow.prefs.AudioRecordPrefs
import app.html.GarmeLixInteractor
import app.main.AudioRecordController
import app.main.EventHub
import app.main.PermissionInteractor
import app.main.ResourceTextProvider
import app.main.SharedTextEmitter
import app.main.SingerInteractor
import app.main.VoiceInteractor
import app.manager.AppStateDelegate
import app.manager.AudioFocusDelegate
import app.manager.AudioRecordDelegate
import app.manager.AvailableNetwork
import app.manager.ForegroundApp
import app.manager.NetworkStateDelegate
import app.manager.VoicePlayDelegate
import app.navigation.Navigator2
import app.platform.ScopesProvider2
import app.repository.AudioFocusRepository
import app.repository.AudioRecordRepository
import app.repository.NetworkStateRepository
import app.repository.VoicePlayRepository
import app.resources.ResourcesLocalDataSource
import app.resources.StringResources
import app.resources.delegate.StringResourcesDelegate
import androidx.lifecycle.viewModelScope
import java.lang.reflect.Proxy
import kotlinx.coroutines.launch
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A voice take through RecordCreateViewModel: asked for the record permission, then recorded; stopping below the minimum goes on recording, above it the take is checked for saving. */
@RunWith(RobolectricTestRunner::class)
class RecordCreateViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The context is set here, before any of the dependencies below reads it.
     */
    private val contextProvider = AndroidContextProvider().also { it.context = context }
    private val scopes = CoroutineScopesHolder(DispatchersImpl())
    /**
     * One focus repository is shared by the record controller and by AudioFocusDependencies, so
     * both see the same focus state.
     */
    private val focus = AudioFocusRepository(AudioFocusDelegate(AudioFocusController(contextProvider)))
    private val controller = AudioRecordController(
        VoicePlayRepository(VoicePlayDelegate(MediaPlayerController(contextProvider, AccountProvider()))),
        AudioRecordRepository(AudioRecordDelegate(VoiceRecorder(contextProvider)), object : AudioRecordPrefs {}), focus)
    /**
     * The app is always in the foreground and the network always available, so connectivity never
     * stops the take.
     */
    private val network = NetworkStateRepository(AppStateDelegate(ForegroundApp()), NetworkStateDelegate(AvailableNetwork()), ScopesProvider2(scopes))

    /** A part the recording path never reaches: any call fails the test. */
    private inline fun <reified T> notReached(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("${m.name} called") } as T

    /**
     * Runs main-looper tasks while moving the simulated clock forward by the given number of
     * seconds.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun aTakeBelowTheMinimumGoesOnAndOneAboveItIsCheckedForSaving() {
        // Passing a proxy for each part the recording path should not touch means any stray call
        // throws "<method> called" and fails the test.
        val viewModel = RecordCreateViewModel("VOICE", notReached<Navigator2>(), controller, notReached<VoiceInteractor>(),
            notReached<SingerInteractor>(),
            ResourceTextProvider(app.repository.ResourceTextProvider(ResourcesLocalDataSource(StringResourcesDelegate(StringResources(contextProvider))))),
            SharedTextEmitter(scopes), EventHub(DispatchersImpl()), PermissionInteractor(context), notReached<GarmeLixInteractor>(),
            NetworkAvailabilityChecker(network), AudioFocusDependencies(DispatchersImpl(), focus),
            RecordingEvents(MainTrackerAnalytics(emptyList(), emptyList())))
        // Events are collected into a plain list; the looper is idled before the list is read.
        val events = mutableListOf<ColorValue>()
        viewModel.viewModelScope.launch { viewModel.events.collect { events += it } }
        // Without the permission the screen is asked to request it, and nothing records.
        viewModel.requestRecordPermission()
        // Runs the pending main-looper tasks, so the permission event has arrived before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.isRecording())
        assertEquals(PermissionItemAction(RequestPermission(android.Manifest.permission.RECORD_AUDIO)), events.single())
        // Robolectric's shadow grants the permission, so the next request starts recording at
        // once.
        shadowOf(context).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        viewModel.requestRecordPermission()
        assertTrue(viewModel.state.value.timerVisible)
        idle(10)
        // The timer shows minutes and seconds, so ten idled seconds read "00:10".
        assertEquals("00:10", viewModel.timerState.value.text)
        viewModel.onStopRecordClick()
        // Stopping below the minimum leaves the take recording, marks the button TooShort and
        // shows the toast.
        assertTrue(viewModel.isRecording())
        assertEquals(RecordButtonState.TooShort, viewModel.state.value.btnRecordState)
        assertEquals(ToastState.Shown(app.flow.message.TextFactory.fromString("The recording is too short for a voice.")), viewModel.toastState.value)

        // That makes 10 + 25 = 35 seconds in total, which passes the minimum for a voice take.
        idle(25)
        assertTrue(viewModel.timerState.value.isMinDurationReached)
        viewModel.onStopRecordClick()
        // One more second lets the stop finish on the main looper.
        idle(1)
        assertFalse(viewModel.isRecording())
        // The timer resets to zero once the take has ended.
        assertEquals("00:00", viewModel.timerState.value.text)
        // The whole state is compared: VOICE mode, hint hidden, save button shown and record
        // button Recorded.
        assertEquals(RecordCreateState(RecordMode.VOICE, hintVisible = false, btnSaveVisible = true, btnRecordState = RecordButtonState.Recorded),
            viewModel.state.value)
    }
}
