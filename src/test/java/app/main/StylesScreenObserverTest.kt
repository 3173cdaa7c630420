/*
 * Checks that StylesViewModel's observer fills the local StyleRepository only after the tracked
 * screen becomes onboarding. The test builds the real repository chain over an in-memory Room
 * database and a preferences DataStore, and every ScopesProvider scope is one IO scope. It starts
 * the observer in that scope, moves StateHandlerImpl's leftState to the profile screen, and then
 * moves it to onboarding. Teardown cancels the shared scope before closing the database.
 */
package app.main

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import app.di5.DispatchersImpl
import app.emit.StateHandlerImpl
import app.flow.model.OnboardingScreen
import app.flow.model.ProfileScreen
import app.flow.prefs.OnboardingPrefs
import app.flow2.StyleRepository
import app.media2.AssetReader
import app.platform.ScopesProvider
import app.repository.StylesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.bridera.beltara.database.AppDatabase
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Application's styles observer (startProofsObservation): the styles load once onboarding is shown. */
@RunWith(RobolectricTestRunner::class)
class StylesScreenObserverTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    /**
     * The one scope that all three ScopesProvider methods return and that the DataStore runs in;
     * with a SupervisorJob, one failing child does not cancel its siblings.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @After
    fun tearDown() {
        // Cancelling first stops the observer and the DataStore before the database closes under
        // them.
        scope.cancel()
        db.close()
    }

    @Test
    fun stylesLoadWhenOnboardingIsShownNotOnOtherScreens() = runBlocking {
        val prefs = OnboardingPrefs(PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("styles_observer_test") })
        val local = StyleRepository(db.getStyleDao(), AssetReader(context), Json)
        val scopes = object : ScopesProvider {
            override fun getMainScope() = scope
            override fun getDefaultScope() = scope
            override fun getIoScope() = scope
        }
        val tracker = StateHandlerImpl()
        val styles = StylesViewModel(DispatchersImpl(), scopes, StylesRepository(local, prefs), tracker)
        // Launched and not awaited, because the observer keeps collecting; the runBlocking body
        // goes on to drive the screens meanwhile.
        scope.launch { styles.startProofsObservation() }

        tracker.applyUpdate(tracker.leftState, ProfileScreen.INSTANCE)
        // A fixed 500 ms grace period: if the profile screen wrongly triggered a load, the store
        // would most likely be filled by now. Passing this check still does not prove that no load
        // is on its way.
        delay(500)
        assertTrue(local.isEmpty())

        tracker.applyUpdate(tracker.leftState, OnboardingScreen.INSTANCE)
        // Polls every 20 ms; if the styles never arrive, withTimeout throws after 10 s and the
        // test fails.
        withTimeout(10_000) { while (local.isEmpty()) delay(20) }
    }
}
