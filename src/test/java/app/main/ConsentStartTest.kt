package app.main

import android.app.Activity
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.consent.ConsentManager
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.flow.prefs.OnboardingPrefs
import app.gdpr.ConsentState
import app.manager.AppStateDelegate
import app.manager.AppStateSource
import app.manager.AvailableNetwork
import app.manager.NetworkStateDelegate
import app.navigation.ActivityProvider
import app.platform.ScopesProvider2
import app.repository.FirstLaunchMarker
import app.repository.NetworkStateRepository
import domain.ConsentReady
import domain.StartConsent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.bridera.beltara.models.AppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 28: the Application's start of AppInitializer asks the consent SDK once the app is in the foreground. */
@RunWith(RobolectricTestRunner::class)
class ConsentStartTest {

    @Test
    fun consentIsAskedInTheForegroundAndItsOutcomeKept() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = ConsentManager(activity, object : ActivityProvider {
            override fun getActivity(): Activity = activity
        })
        val app = MutableStateFlow(AppState.BACKGROUND)
        val scopes = CoroutineScopesHolder(DispatchersImpl())
        val states = NetworkStateRepository(AppStateDelegate(object : AppStateSource {
            override fun getState() = app
        }), NetworkStateDelegate(AvailableNetwork()), ScopesProvider2(scopes))
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val prefs = OnboardingPrefs(PreferenceDataStoreFactory.create(scope = scope) { activity.preferencesDataStoreFile("consent") })
        val initializer = AppInitializer(scopes, manager, states, FirstLaunchMarker(prefs))
        scope.launch { initializer.start() }

        // In the background nothing is asked.
        delay(300)
        assertEquals(StartConsent, initializer.state.value)
        assertEquals(ConsentState.Loading, manager.consentStateFlow.value)

        app.value = AppState.FOREGROUND
        withTimeout(10_000) { initializer.state.first { it == ConsentReady } }
        assertEquals(ConsentState.Ready, manager.consentStateFlow.value)
        scope.cancel()
    }
}
