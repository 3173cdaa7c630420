/*
 * Checks that AppLaunchInitializer reports a returning launch only once the first launch is marked
 * done. Analytics go through an AnalyticsHub whose tracker only records event names in `tracked`.
 * FirstLaunchCoroutine runs twice on one IO scope, before and after the marker is set.
 */
package app.main

import analytics.AmplitudeAnalytics
import analytics.AnalyticsEventBuilder
import analytics.DebugModeProvider
import analytics.KeyProvider
import analytics2.Analytics
import analytics2.AnalyticsProvider
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.analytics.events.AnalyticsHub
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.di5.LimitedEventsHolder
import app.flow.prefs.LimitedEventsCohortFetcher
import app.flow.prefs.OnboardingPrefs
import app.flow.prefs.SessionPreferences
import app.platform.ScopesProvider
import app.repository.FirstLaunchMarker
import app.repository.SessionPrefsRepository
import app.state.LimitedEventsHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FirstLaunchTest {
    @Test
    fun aLaunchAfterTheFirstLaunchIsDoneIsTrackedAsReturning() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // This one IO scope serves as the main, default and IO scope, so everything the
        // initializer launches runs on IO threads.
        val scope = CoroutineScope(Dispatchers.IO)
        val scopes = object : ScopesProvider {
            override fun getMainScope() = scope
            override fun getDefaultScope() = scope
            override fun getIoScope() = scope
        }
        // Each call opens a new DataStore; the names must differ because two active DataStores on
        // the same file in one process are an error.
        val store = { name: String -> PreferenceDataStoreFactory.create { context.preferencesDataStoreFile(name) } }
        val marker = FirstLaunchMarker(OnboardingPrefs(store("onboarding")))
        val tracked = mutableListOf<String>()
        val tracker = object : Analytics {
            override fun getProviderType() = AnalyticsProvider.AMPLITUDE
            override fun track(event: AnalyticsEventBuilder) { tracked += event.name }
        }
        // The handler and the Amplitude client exist only because AnalyticsHub requires them; the
        // assertions read `tracked` alone.
        val handler = LimitedEventsHandler(CoroutineScopesHolder(DispatchersImpl()), LimitedEventsCohortFetcher(store("cohort")))
        val amplitude = AmplitudeAnalytics(context, object : KeyProvider { override fun getAmplitudeKey() = "loopback" },
            object : DebugModeProvider {}, LimitedEventsHolder(handler))
        val initializer = AppLaunchInitializer(scopes, SessionPrefsRepository(SessionPreferences(store("session"))), marker,
            AnalyticsHub(context, tracker, amplitude))

        FirstLaunchCoroutine(initializer).invoke(scope)
        assertFalse("event_returning_launch" in tracked)
        // The marker writes to the "onboarding" store, which the second run of the initializer
        // reads.
        marker.markFirstLaunchDone()
        FirstLaunchCoroutine(initializer).invoke(scope)
        // last() requires the returning event to be the newest recorded name once invoke returns,
        // and it throws NoSuchElementException if nothing was tracked.
        assertEquals("event_returning_launch", tracked.last())
    }
}
