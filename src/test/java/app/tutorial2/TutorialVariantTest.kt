/*
 * Takes a tutorial group from Firebase Remote Config through AppConfigRepository into
 * ConfigDependencies. TutorialDependencies then stores and reports it, and FirstLaunchDependencies
 * reads it back. FirebaseApp is initialized inside the test with minimal options and deleted in
 * tearDown. The network source always reports AVAILABLE, and all three scopes map to one IO scope.
 * waitFor idles the main looper between checks, so work posted there can run while the test waits.
 */
package app.tutorial2

import analytics.AnalyticsEventBuilder
import analytics2.Analytics
import analytics2.AnalyticsProvider
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.analytics.events.LibraryEvents
import app.di5.DispatchersImpl
import app.flow.prefs.OnboardingPrefs
import app.manager.AppStateDelegate
import app.manager.ForegroundApp
import app.manager.NetworkStateDelegate
import app.manager.NetworkStateSource
import app.platform.ScopesProvider
import app.platform.ScopesProvider2
import app.remote.RemoteConfigManager
import app.repository.AppConfigRepository
import app.repository.FirstLaunchMarker
import app.repository.NetworkStateRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.bridera.beltara.models.NetworkState
import org.bridera.beltara.models.tutorials.TutorialVariant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 25's A/B: the remote config's tutorial group is stored, reported and read back as the variant OnSongChosen branches on. */
@RunWith(RobolectricTestRunner::class)
class TutorialVariantTest {
    @After
    fun tearDown() {
        // FirebaseApp keeps its default instance for the whole process; deleting it lets another
        // test call initializeApp again.
        FirebaseApp.getInstance().delete()
    }

    @Test
    fun remoteGroupIsStoredReportedAndReadBack() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        val remote = RemoteConfigManager(Json)
        // The remote config puts this user in the second group (once the bundled defaults are in).
        waitFor { remote.remoteConfig.getString("andr_voice_text").isNotEmpty() }
        // setDefaultsAsync completes asynchronously, so getInt is polled until it returns 2 before
        // anything reads the group.
        remote.remoteConfig.setDefaultsAsync(mapOf("andr_ab_track_creation_tutorial" to 2L))
        waitFor { remote.getInt("andr_ab_track_creation_tutorial") == 2 }
        // One scope serves as the main, default and IO scope, so work launched on any of them runs
        // on Dispatchers.IO.
        val scope = CoroutineScope(Dispatchers.IO)
        val scopes = object : ScopesProvider {
            override fun getMainScope() = scope
            override fun getDefaultScope() = scope
            override fun getIoScope() = scope
        }
        val config = AppConfigRepository(
            remote,
            NetworkStateRepository(
                AppStateDelegate(ForegroundApp()),
                NetworkStateDelegate(object : NetworkStateSource {
                    // This flow never emits and the current state is AVAILABLE, so the network
                    // state never changes during the test.
                    override val networkStates = MutableSharedFlow<Unit>()
                    override val currentState = NetworkState.AVAILABLE
                    override fun registerCallback() = Unit
                    override fun unregisterCallback() = Unit
                }),
                ScopesProvider2(scopes),
            ),
            ScopesProvider2(scopes),
        )
        // Records every event passed to track, so the test can check that exactly one event was
        // reported.
        val tracked = mutableListOf<AnalyticsEventBuilder>()
        // One marker is shared by the dependencies that write and read the variant, so the read
        // sees the stored value.
        val marker = FirstLaunchMarker(OnboardingPrefs(PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("onboarding") }))

        // Invoking ConfigDependencies yields the variant from the config repository;
        // TutorialDependencies is then invoked with that variant to store it and report it.
        val variant = ConfigDependencies(DispatchersImpl(), config)()
        TutorialDependencies(DispatchersImpl(), marker, LibraryEvents(object : Analytics {
            override fun getProviderType() = AnalyticsProvider.AMPLITUDE
            override fun track(event: AnalyticsEventBuilder) { tracked += event }
        }))(variant)

        assertEquals(TutorialVariant.SECOND, FirstLaunchDependencies(DispatchersImpl(), marker)())
        assertEquals("ab_tutorial_group_assigned", tracked.single().name)
        // The event carries the raw remote value 2, while the value read back is the enum SECOND.
        assertEquals(2, tracked.single().properties["group"])
    }

    /**
     * Polls every 20 ms for up to 5 seconds and idles the main looper before each sleep. On
     * timeout it returns without an error, so a later assertion reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
}
