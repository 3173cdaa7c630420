/*
 * Builds the settings screen's LangSyncHandler as the app does, over a fresh DataStore. It checks
 * what SettingsStateLoader reports before and after a language is chosen and the notification
 * permission is granted. The French qualifier sets the device language that the state falls back
 * to when nothing is chosen. The helper below gives the handler a consent manager with no activity
 * and analytics properties that do nothing.
 */
package app.main

import android.Manifest
import android.app.Activity
import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.consent.ConsentManager
import app.coroutine.flow.LanguageRepository
import app.di5.AndroidContextProvider
import app.di5.DispatchersImpl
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
import org.bridera.beltara.models.SelectedLang
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import resources.delegates.StringRepositoryDelegate
import app.flow.prefs.LanguageRepository as LangPrefs

/** Job 26: a language chosen in settings is stored and the settings state holds it; the notification option shows until granted. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr")
class SettingsStateLoaderTest {
    @Test
    fun loadStateReadsStoredLanguageAndNotificationPermission() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The DataStore runs on this IO scope, which is cancelled at the end so its coroutines
        // stop with the test.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) { app.preferencesDataStoreFile("settings_state_test") }
        val handler = langSyncHandler(app, dataStore)
        // The loader reads everything through the handler.
        val loader = SettingsStateLoader(handler)

        // Nothing chosen, nothing granted, consent not fetched: the device's language, the notification option, no privacy options.
        assertEquals(SettingsData(Lang.FR, true, false), loader.loadState())

        // A user's choice overrides the device's French.
        loader.saveSelectedLang(SelectedLang.User(Lang.PT))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With the permission granted, the notification option is no longer offered.
        assertEquals(SettingsData(Lang.PT, false, false), loader.loadState())
        scope.cancel()
    }
}

/** The settings' language store and permission check as the app builds them over [dataStore], consent not fetched. */
fun langSyncHandler(app: Application, dataStore: DataStore<Preferences>): LangSyncHandler {
    // Gives the string resources the application as their context.
    val contexts = AndroidContextProvider().apply { context = app }
    val languages = LanguageRepository(LangPrefs(dataStore), StringRepositoryDelegate(StringResourcesDelegate(StringResources(contexts))))
    // The consent manager gets no activity: its provider always returns null.
    val gdpr = object : GDPRInteractor {
        override val gdprSdk = ConsentManager(app, object : ActivityProvider {
            override fun getActivity(): Activity? = null
        })
    }
    // Tracking is ignored, and no access token is ever emitted.
    val properties = object : AnalyticUserPropertiesInteractor {
        override suspend fun track(event: String) {}
        override fun observeAccessToken(): Flow<String?> = emptyFlow()
    }
    // The permission check reads the application's grants, which Robolectric's shadow sets in the
    // test.
    return LangSyncHandler(DispatchersImpl(), gdpr, properties, PermissionInteractor(app), LangRepository(languages))
}
