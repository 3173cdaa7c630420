package app.main

import android.Manifest
import android.app.Activity
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.consent.ConsentManager
import app.coroutine.flow.LanguageRepository
import app.di5.AndroidContextProvider
import app.di5.DispatchersImpl
import app.flow.prefs.CoroutineInvoker
import app.navigation.ActivityProvider
import app.repository.LangRepository
import app.resources.StringResources
import app.resources.delegate.StringResourcesDelegate
import app.state.AnalyticUserPropertiesInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.models.Lang
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import resources.delegates.StringRepositoryDelegate
import app.flow.prefs.LanguageRepository as LangPrefs

/** Job 26: the settings state holds the stored language, offers notifications until they are granted. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr")
class SettingsStateLoaderTest {
    @Test
    fun loadStateReadsStoredLanguageAndNotificationPermission() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) { app.preferencesDataStoreFile("settings_state_test") }
        val contexts = AndroidContextProvider().apply { context = app }
        val languages = LanguageRepository(LangPrefs(dataStore), StringRepositoryDelegate(StringResourcesDelegate(StringResources(contexts))))
        val gdpr = object : GDPRInteractor {
            override val gdprSdk = ConsentManager(app, object : ActivityProvider {
                override fun getActivity(): Activity? = null
            })
        }
        val properties = object : AnalyticUserPropertiesInteractor {
            override suspend fun track(event: String) {}
            override fun observeAccessToken(): Flow<String?> = emptyFlow()
        }
        val loader = SettingsStateLoader(
            LangSyncHandler(DispatchersImpl(), gdpr, properties, PermissionInteractor(app), LangRepository(languages))
        )

        // Nothing chosen, nothing granted, consent not fetched: the device's language, the notification option, no privacy options.
        assertEquals(SettingsData(Lang.FR, true, false), loader.loadState())

        CoroutineInvoker.writeValue("pt", dataStore, LangPrefs.langKey)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(SettingsData(Lang.PT, false, false), loader.loadState())
        scope.cancel()
    }
}
