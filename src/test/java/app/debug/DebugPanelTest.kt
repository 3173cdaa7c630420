package app.debug

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import app.analytics.Indexer
import app.billing.BillingRepository
import app.data.AppInfoProvider
import app.debug2.DebugViewModel
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.flow.network.ConfigStore
import app.flow.prefs.ConsentPreferences
import app.flow.prefs.CoverConsentPreferences
import app.flow.prefs.OnboardingPrefs
import app.html.GarmeLixInteractor
import app.main.AnalyticsInteractor
import app.main.MainViewModel
import app.main.ScreenStateListener
import app.navigation.ClosingNavigator
import app.remote.CoverRemoteDataSource
import app.repository.AppInfoRepository
import app.repository.CoverRepository
import app.repository.DebugPrefsDelegate
import app.repository.FirstLaunchMarker
import app.repository.dateRepository
import interactors.ContentDataInteractor
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.api.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 31: the debug panel's switches, set through DebugViewModel, are stored and read back (mock data by the generations too); resetting the tutorials shows the cover tutorial again; back leaves it. */
@RunWith(RobolectricTestRunner::class)
class DebugPanelTest : ServerTest() {
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("debug_panel") }

    @Test
    fun switchesAreStoredAndShown() = runBlocking {
        val flags = DebugPrefsDelegate(ConsentPreferences(dataStore))
        val billing = object : BillingRepository {
            override val connectionState = MutableStateFlow(false)
            override fun connect() = Unit
        }
        val banners = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GarmeLixInteractor::class.java)) { _, _, _ -> MutableStateFlow(false) } as GarmeLixInteractor
        val interactor = MainViewModel(CoroutineScopesHolder(DispatchersImpl()), DispatchersImpl(),
            object : AnalyticsInteractor { override val qonversion = object : Indexer { override val stateFlow = MutableStateFlow<String?>("user-1") } },
            ContentDataInteractor(banners), AppInfoRepository(AppInfoProvider(context)),
            dateRepository(context),
            flags, billing, FirstLaunchMarker(OnboardingPrefs(dataStore)),
            CoverRepository(CoverRemoteDataSource(koin(), koin()), CoverConsentPreferences(dataStore)), object : ScreenStateListener {})
        val navigator = ClosingNavigator()
        val copied = MutableStateFlow<String?>(null)
        val viewModel = DebugViewModel(navigator, interactor, object : ConfigStore {
            override fun copy(text: String) { copied.value = text }
            override fun paste() = copied.value
        })
        assertFalse(flags.getMarketingConsent())

        viewModel.onMockDataModeUpdate(true)
        viewModel.onBillingInitWaitingUpdate(true)
        viewModel.onUserIdCopyClicked()
        waitUntil { viewModel.debugMode.value == true && viewModel.firstLaunch.value == true && copied.value != null }
        assertTrue(flags.getMarketingConsent())
        assertFalse(viewModel.coverState.value)
        assertEquals("user-1", copied.value)

        // Resetting the tutorials stores the cover tutorial as not shown again, so the cover screen opens it.
        @Suppress("UNCHECKED_CAST")
        val coverTutorialShown = CoverConsentPreferences.coverConsentTracking as Preferences.Key<Boolean>
        val covers = CoverConsentPreferences(dataStore)
        covers.write(coverTutorialShown, true)
        viewModel.onResetTutorialsClicked()
        waitUntil { runBlocking { covers.read(coverTutorialShown, true) } == false }

        // Back with no history shown leaves the panel.
        viewModel.onBackPressed()
        assertEquals(1, navigator.closed)
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}
