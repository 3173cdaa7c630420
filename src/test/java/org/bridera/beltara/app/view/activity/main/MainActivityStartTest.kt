package org.bridera.beltara.app.view.activity.main

import analytics.AmplitudeAnalytics
import analytics.AnalyticsEventBuilder
import analytics.DebugModeProvider
import analytics.KeyProvider
import analytics2.Analytics
import analytics2.AnalyticsProvider
import android.content.Intent
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.analytics.events.AnalyticsHub
import app.banner2.MainViewModel
import app.banner2.PlayerFlowProducer
import app.data.AuthTokenHolder
import app.di5.AndroidContextProvider
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.di5.LimitedEventsHolder
import app.flow.prefs.LimitedEventsCohortFetcher
import app.flow.prefs.OnboardingPrefs
import app.flow.prefs.SessionPreferences
import app.main.AppLaunchInitializer
import app.main.ConsentInteractor
import app.main.EventHub
import app.main.LanguageLocaleSync
import app.main.SharedTextEmitter
import app.remote.AuthRepositoryImpl
import app.repository.AuthRepository
import app.repository.FirstLaunchMarker
import app.repository.SessionPrefsRepository
import app.state.LimitedEventsHandler
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.models.notification.FCMMessageType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The program's start: MainActivity, with the Koin definitions it resolves before its screen composes, routes a
 * finished track's notification to the library and hands text shared to the running app on to the text emitter.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest : ServerTest() {

    private val tracked = mutableListOf<String>()
    private val emitter = SharedTextEmitter(CoroutineScopesHolder(DispatchersImpl()))
    private val store = { name: String -> PreferenceDataStoreFactory.create { context.preferencesDataStoreFile(name) } }
    private val marker = FirstLaunchMarker(OnboardingPrefs(store("onboarding")))

    /** A dependency the start never calls (an interface as a proxy, a class left unbuilt); the resume's refresh is a no-op. */
    private inline fun <reified T> unused(): T = app.banner2.unused { method, _ ->
        check(method.name == "refreshPopularIfOnline") { "${method.declaringClass.simpleName}.${method.name} is not used here" }
    }

    @Before
    fun startAppKoin() {
        val scopes = CoroutineScopesHolder(DispatchersImpl())
        val tracker = object : Analytics {
            override fun getProviderType() = AnalyticsProvider.AMPLITUDE
            override fun track(event: AnalyticsEventBuilder) { tracked += event.name }
        }
        val amplitude = AmplitudeAnalytics(context, object : KeyProvider { override fun getAmplitudeKey() = "loopback" },
            object : DebugModeProvider {}, LimitedEventsHolder(LimitedEventsHandler(scopes, LimitedEventsCohortFetcher(store("cohort")))))
        val launch = AppLaunchInitializer(scopes, SessionPrefsRepository(SessionPreferences(store("session"))), marker,
            AnalyticsHub(context, tracker, amplitude))
        val consent = ConsentInteractor(scopes, unused(), unused(), unused(), unused(), unused(), marker,
            AuthRepository(AuthTokenHolder(koin()), AuthRepositoryImpl(koin())), unused(), unused(), unused(), unused(), unused())
        loadKoinModules(module {
            single { AndroidContextProvider() }
            single { LanguageLocaleSync(scopes, unused(), unused()) }
            viewModel {
                MainViewModel(unused(), unused(), consent, emitter, unused(), unused(), consent, launch, EventHub(DispatchersImpl()),
                    unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused())
            }
        })
    }

    private fun runUntil(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun aNotificationOpensTheLibraryAndSharedTextReachesTheEmitter() {
        runBlocking { marker.markFirstLaunchDone() }
        val notification = Intent(context, MainActivity::class.java)
            .putExtra("type", FCMMessageType.TRACK_GENERATION_COMPLETED.rawType)
        val controller = Robolectric.buildActivity(MainActivity::class.java, notification).create().start().resume()
        val viewModel = controller.get().getViewModel()
        // A cold start from the notification asks for the library tab, with MAIN as the start screen.
        assertEquals(PlayerFlowProducer.LIBRARY, viewModel.route.value)
        // The start's launch step ran on the launch scope: a returning launch.
        runUntil { "event_returning_launch" in tracked }
        assertEquals(listOf("event_returning_launch"), tracked)

        val received = mutableListOf<String>()
        CoroutineScope(Dispatchers.Main).launch { emitter.text.collect { received += it } }
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "a song about the sea")
        controller.newIntent(share)
        runUntil { received.isNotEmpty() }
        assertEquals(listOf("a song about the sea"), received)
        // The share was handled: its action is cleared, and it asks for no screen.
        assertEquals(null, share.action)
        assertEquals(PlayerFlowProducer.NONE, viewModel.route.value)

        // The same notification to the running app goes back to MAIN's library.
        controller.newIntent(notification)
        assertEquals(PlayerFlowProducer.LIBRARY_WITH_BACK, viewModel.route.value)
        controller.pause().stop().destroy()
    }
}
