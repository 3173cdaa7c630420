/*
 * Runs FeatureFlagRepositoryImpl over a Remote Config-backed AppConfigRepository and a
 * FeatureFlagStore on a DataStore. One flag is stored as true before anything is built, so the
 * later load has a stored value to publish. The test then sets the Remote Config defaults itself
 * and calls the manager's fetch callback with success. It polls the DataStore, idling the main
 * looper, until the fetched flags are written, and checks that they replaced the stored one.
 */
package app.main

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.flow.prefs.ArtistDataSource
import app.flow.prefs.FeatureFlagPreferences
import app.manager.AppStateDelegate
import app.manager.AvailableNetwork
import app.manager.ForegroundApp
import app.manager.NetworkStateDelegate
import app.platform.ScopesProvider2
import app.remote.RemoteConfigManager
import app.repository.AppConfigRepository
import app.repository.FeatureFlagStore
import app.repository.NetworkStateRepository
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.bridera.beltara.models.featureflag.FeatureFlagKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The feature-flag load: the stored flags leave the repository's Initial state, and a fetched config's flags are stored for the next load. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagLoadTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun loadPublishesStoredFlagsAndStoresFetchedOnes() = runBlocking {
        // initializeApp fails if a default FirebaseApp already exists, so every existing app is
        // deleted first.
        FirebaseApp.getApps(context).forEach { it.delete() }
        FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        val dataStore = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) { context.preferencesDataStoreFile("flags") }
        val prefs = ArtistDataSource(dataStore)
        prefs.write(FeatureFlagPreferences.titlePlayerFeatureFlag, true)
        val scopes = CoroutineScopesHolder(DispatchersImpl())
        val network = NetworkStateRepository(AppStateDelegate(ForegroundApp()), NetworkStateDelegate(AvailableNetwork()), ScopesProvider2(scopes))
        val config = AppConfigRepository(RemoteConfigManager(Json), network, ScopesProvider2(scopes))
        val flags = FeatureFlagRepositoryImpl(config, FeatureFlagStore(prefs), scopes)
        // Before loadFeatureFlags runs, the check reads false even though a flag is already
        // stored.
        assertFalse(flags.isEnabled(FeatureFlagKeys.TRACK_PUBLICITY_FEATURE))

        // The assertions that follow expect the state to be set by the time this call returns.
        flags.loadFeatureFlags()

        assertEquals(FeatureFlags(true, true, false), flags.featureFlagsState.value)
        assertTrue(flags.isEnabled(FeatureFlagKeys.TRACK_PUBLICITY_FEATURE))
        // A fetch that ends well hands the remote flags to the store; absent keys store their defaults.
        // The bundled defaults are set in the background first; the remote flags are set after them.
        withTimeout(10_000) { while (config.remoteConfigDataSource.remoteConfig.getString("andr_voice_text").isEmpty()) delay(20) }
        // Tasks.await blocks and throws when called on the main thread, which is the thread the
        // Robolectric test runs on, so the call is moved to the IO dispatcher.
        withContext(Dispatchers.IO) { Tasks.await(config.remoteConfigDataSource.remoteConfig.setDefaultsAsync(mapOf("andr_feature_flags" to """{"online_library_feature":false}"""))) }
        // fetchCallback is nullable; `!!` fails the test if the manager holds no callback, and
        // passing true hands the repository a successful fetch.
        config.remoteConfigDataSource.fetchCallback!!.invoke(true)
        // The repository hands the fetch's outcome on in its main scope.
        withTimeout(10_000) {
            // The cover-enabled flag is written last.
            while (dataStore.data.first()[FeatureFlagPreferences.contentExperimentFeatureFlag] == null) { shadowOf(Looper.getMainLooper()).idle(); delay(20) }
        }
        // Both keys are checked after the polling loop ends, so every write before the last key
        // has already landed.
        assertEquals(false, dataStore.data.first()[FeatureFlagPreferences.overlayFeatureFlag])
        assertEquals(false, dataStore.data.first()[FeatureFlagPreferences.titlePlayerFeatureFlag])
    }
}
