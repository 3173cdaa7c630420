package analytics

import analytics2.MainTrackerAnalytics
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.di5.LimitedEventsHolder
import app.flow.prefs.LimitedEventsCohortFetcher
import app.state.LimitedEventsHandler
import com.amplitude.core.Amplitude
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.bridera.beltara.app.SERVER_SETTING
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/**
 * The limited-events rule: while the stored cohort is "limited" the Amplitude client is not handed
 * the app's events; once it is "unlimited" they reach the client, which uploads them to the server
 * the setting names (a loopback server here).
 */
@RunWith(RobolectricTestRunner::class)
class LimitedEventsTest {
    @Test
    fun theLimitedCohortsEventsAreHeldBackAndTheOthersReachTheClient() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("a_i_m_p") }
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("{\"code\":200}"))
        server.start()
        System.setProperty(SERVER_SETTING, server.url("/").toString())
        try {
            val handler = LimitedEventsHandler(CoroutineScopesHolder(DispatchersImpl()), LimitedEventsCohortFetcher(dataStore))
            // Not the app's key, which is not in the tree: the loopback server takes any.
            val keys = object : KeyProvider { override fun getAmplitudeKey() = "loopback" }
            val amplitude = AmplitudeAnalytics(context, keys, object : DebugModeProvider {}, LimitedEventsHolder(handler))
            val analytics = MainTrackerAnalytics(listOf(amplitude), emptyList())

            dataStore.edit { it[LimitedEventsCohortFetcher.eventsCohortKey] = "limited" }
            handler.checkLimits()
            analytics.track(AnalyticsEventBuilder("held_back_event"))
            dataStore.edit { it[LimitedEventsCohortFetcher.eventsCohortKey] = "unlimited" }
            handler.checkLimits()
            analytics.track(AnalyticsEventBuilder("sent_event"))

            val client = AmplitudeAnalytics::class.java.getDeclaredField("amplitude").apply { isAccessible = true }
            // flush may run before the tracked events reach storage; the client's own flush interval then sends them.
            (client.get(amplitude) as Amplitude).flush()
            val upload = server.takeRequest(60, TimeUnit.SECONDS)!!.body.readUtf8()
            assertTrue(upload, upload.contains("sent_event"))
            assertFalse(upload, upload.contains("held_back_event"))
        } finally {
            System.clearProperty(SERVER_SETTING)
            server.shutdown()
            scope.cancel()
        }
    }
}
