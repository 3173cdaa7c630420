/*
 * Checks that AppDependencies.startTokenBalanceCollector turns the created-tracks count in the
 * preferences store into the Amplitude user property ai_music_created_count, and that the value
 * reaches a local HTTP server. Dependencies the collector does not use come from unread, a dynamic
 * proxy whose methods answer flows or null. The Amplitude client is directed at the local server
 * through the SERVER_SETTING system property. The test writes the count, launches the collector,
 * flushes the client it reads by reflection and searches the uploaded body. Cleanup in finally
 * clears the property and shuts down the server, the scope and the database.
 */
package app.main

import analytics.AmplitudeAnalytics
import analytics.AppsFlyerTracker
import analytics.DebugModeProvider
import analytics.FirebaseTracker
import analytics.KeyProvider
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import app.analytics.events.MiscEvents
import app.di5.ActivityHolder
import app.di5.AppPermissionProvider
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.di5.LimitedEventsHolder
import app.flow.network.DeviceInfoProvider
import app.flow.prefs.ArtistDataSource
import app.flow.prefs.HistoryDataSource
import app.flow.prefs.LimitedEventsCohortFetcher
import app.flow.prefs.OnboardingPrefs
import app.flow.prefs.TokensRepository
import app.flow.prefs.UsernameFetcher
import app.manager.AppStateDelegate
import app.manager.NetworkStateDelegate
import app.notification.mapping.DatabaseHolder
import app.platform.ScopesProvider2
import app.repository.AuthRepository
import app.repository.DataSourceHolder
import app.repository.FirstLaunchMarker
import app.repository.GenerationCountersRepository
import app.repository.LimitedEventsRepository
import app.repository.NetworkStateRepository
import app.repository.NotificationRepository
import app.repository.PremiumManagerImpl
import app.repository.ProfilePrefsRepository
import app.repository.TokenStateRepository
import app.state.LimitedEventsHandler
import com.amplitude.core.Amplitude
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.bridera.beltara.app.SERVER_SETTING
import org.bridera.beltara.database.AppDatabase
import org.bridera.beltara.models.billing.SubscriptionState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/**
 * A start member of the Application's AppDependencies: startTokenBalanceCollector sets the Amplitude
 * user property ai_music_created_count from the created-tracks count in the preferences store, which
 * reaches the server the setting names (a loopback server here).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartAnalyticsTest {
    /** The dependencies this start member never reads: each call answers an empty flow or null. */
    private inline fun <reified T> unread(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when {
                // getSubscriptionState is matched by name first because it needs a flow holding
                // SubscriptionState.Undefined, where the generic StateFlow branch below would
                // answer with a null value.
                method.name == "getSubscriptionState" -> MutableStateFlow(SubscriptionState.Undefined)
                // This branch must come before the Flow branch because a StateFlow is also a Flow.
                // Any StateFlow-returning method thus gets a MutableStateFlow holding null.
                StateFlow::class.java.isAssignableFrom(method.returnType) -> MutableStateFlow(null)
                // Other flows get a MutableSharedFlow that never emits, so anything collecting it
                // simply waits. Every remaining method answers null.
                Flow::class.java.isAssignableFrom(method.returnType) -> MutableSharedFlow<Any>()
                else -> null
            }
        } as T

    @Test
    fun theCreatedTracksCountReachesAmplitudeFromTheStartMember() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // This scope owns the data store and the collector. SupervisorJob keeps one failing child
        // from cancelling the others, and scope.cancel in finally stops them all.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("a_s_a") }
        // The in-memory database is needed only by NotificationRepository and is closed in
        // finally.
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        val server = MockWebServer()
        // One response with code 200 is queued for the single upload. takeRequest later reads the
        // body of that request.
        server.enqueue(MockResponse().setBody("{\"code\":200}"))
        server.start()
        // The server URL is set before any dependency is created and cleared in finally, so the
        // setting does not outlive this test.
        System.setProperty(SERVER_SETTING, server.url("/").toString())
        try {
            val scopes = CoroutineScopesHolder(DispatchersImpl())
            val keys = object : KeyProvider { override fun getAmplitudeKey() = "loopback" }
            val limits = LimitedEventsHandler(scopes, LimitedEventsCohortFetcher(dataStore))
            val amplitude = AmplitudeAnalytics(context, keys, object : DebugModeProvider {}, LimitedEventsHolder(limits))
            val tokens = TokenStateRepository(TokensRepository(dataStore))
            // Both app state sources come from unread, so their flows never emit and the network
            // state never changes here.
            val appState = NetworkStateRepository(AppStateDelegate(unread()), NetworkStateDelegate(unread()), ScopesProvider2(scopes))
            val billing = unread<app.domain.BillingRepository>()
            val deps = AppDependencies(
                scopes, unread(), MiscEvents(amplitude), unread(), PermissionInteractor(context), billing,
                PremiumManagerImpl(ScopesProvider2(scopes), appState, tokens, billing, unread(), unread()), tokens,
                LimitedEventsRepository(unread()), AuthRepository(unread(), unread()), unread(),
                FirstLaunchMarker(OnboardingPrefs(dataStore)), DeviceInfoProvider(DispatchersImpl(), unread()),
                GenerationCountersRepository(HistoryDataSource(dataStore)), DataSourceHolder(ArtistDataSource(dataStore)),
                NotificationRepository(DatabaseHolder(db), unread()), appState, unread(),
                ProfilePrefsRepository(UsernameFetcher(dataStore)), AppPermissionProvider(),
                AppsFlyerTracker(context, ActivityHolder()), amplitude, FirebaseTracker(context), unread(),
            )
            // The count 7 is written before the collector is launched, so the value it reads is
            // the one the body assertion looks for.
            dataStore.edit { it[HistoryDataSource.tracksCountKey] = 7 }
            scope.launch { deps.startTokenBalanceCollector() }

            // The private field amplitude holds the Amplitude client. Opening it by reflection
            // lets the test force an upload with flush.
            val client = AmplitudeAnalytics::class.java.getDeclaredField("amplitude").apply { isAccessible = true }
            // The one-second sleep gives the collector time to read the store and set the user
            // property before the flush.
            Thread.sleep(1_000)
            (client.get(amplitude) as Amplitude).flush()
            // takeRequest waits up to 60 seconds and returns null on timeout. The !! then fails
            // the test with a NullPointerException.
            val upload = server.takeRequest(60, TimeUnit.SECONDS)!!.body.readUtf8()
            // The body is also the assertion message, so a failure shows what was sent. The match
            // is on the exact JSON text, with no spaces around the colon.
            assertTrue(upload, upload.contains("\"ai_music_created_count\":7"))
        } finally {
            System.clearProperty(SERVER_SETTING)
            server.shutdown()
            scope.cancel()
            db.close()
        }
    }
}
