/*
 * Starts the API layer's Koin graph against a local URL and registers a DebugOptionsProvider that
 * reads ConsentPreferences. It then forces two token refreshes, one before and one after
 * setUserSettingsTracking(true). The remaining lifetime of each stored token, in seconds from now,
 * shows the flag's effect. Koin is stopped and the DataStore scope cancelled after each test, so a
 * later test can start Koin again.
 */
package app.debug

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import app.flow.prefs.ConsentDataSource
import app.flow.prefs.ConsentPreferences
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.api.IApiDebugOptionsProvider
import org.bridera.beltara.api.startApiKoin
import org.bridera.beltara.api.utils.ITokenStorage
import org.bridera.beltara.api.utils.TokenUpdateController
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 31's short token expiry: the debug flag stored in the preferences reaches the API layer's token refresh. */
@RunWith(RobolectricTestRunner::class)
class ShortTokenExpiryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * A corrupt file is replaced by empty preferences instead of failing the read.
     */
    private val dataStore = PreferenceDataStoreFactory.create(
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        scope = scope,
        produceFile = { context.preferencesDataStoreFile("a_i_m_p") },
    )

    @After
    fun tearDown() {
        stopKoin()
        scope.cancel()
    }

    @Test
    fun theStoredFlagShortensTheRefreshedTokensExpiry() = runBlocking {
        val prefs: ConsentDataSource = ConsentPreferences(dataStore)
        startApiKoin("http://localhost/")
        // Registered after startApiKoin and before the controller is fetched from Koin.
        loadKoinModules(module { single<IApiDebugOptionsProvider> { DebugOptionsProvider(prefs) } })
        val controller = get<TokenUpdateController>(TokenUpdateController::class.java)
        val storage = get<ITokenStorage>(ITokenStorage::class.java)

        // Called with true, as is each refresh here; the !! below fails if no token was stored.
        controller.updateIfNeeded(true)
        val normal = storage.getTokenData()!!.expiration.epochSecond - Instant.now().epochSecond
        prefs.setUserSettingsTracking(true)
        controller.updateIfNeeded(true)
        val short = storage.getTokenData()!!.expiration.epochSecond - Instant.now().epochSecond

        // The normal lifetime must exceed 180 s. The short one must fall within 170..180, which
        // allows for seconds passing between the refresh and the Instant.now() read; for example,
        // an expiry 178 s from now passes.
        assertTrue("normal=$normal", normal > 180)
        assertTrue("short=$short", short in 170..180)
    }
}
